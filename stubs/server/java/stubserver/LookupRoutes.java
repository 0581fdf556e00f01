/*
 * Part of the stand-in for the app's backend HTTP server: the month and year lists the screens'
 * filters offer (reference/server-api.md §2.10).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.Month;
import java.time.format.TextStyle;
import java.util.Locale;

/**
 * GET lookups with no input, answered for everyone.
 */
final class LookupRoutes {

    private LookupRoutes() {
    }

    static void register(StubServer server) {
        server.get("/api/v1/getmonthslist", body -> months());
        server.get("/api/v1/getyearslist", body -> years());
    }

    private static Object months() {
        JsonArray list = new JsonArray();
        for (Month month : Month.values()) {
            JsonObject row = new JsonObject();
            row.addProperty("id", String.valueOf(month.getValue()));
            row.addProperty("month", month.getDisplayName(TextStyle.FULL, Locale.ENGLISH));
            row.addProperty("is_current_month", month == LocalDate.now().getMonth());
            list.add(row);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", true);
        reply.add("month_list", list);
        return reply;
    }

    /** Two years back to the next one. */
    private static Object years() {
        int current = LocalDate.now().getYear();
        JsonArray list = new JsonArray();
        for (int year = current - 2; year <= current + 1; year++) {
            JsonObject row = new JsonObject();
            row.addProperty("year", year);
            row.addProperty("is_current_year", year == current);
            list.add(row);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", true);
        reply.add("years_list", list);
        return reply;
    }
}
