/*
 * Part of the stand-in for the app's backend HTTP server: login (reference/server-api.md §3).
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.Random;

/**
 * Login by phone number. There is no verify endpoint: the app checks the entered code against the
 * otp of this reply, so the reply carries it along with the user fields the app stores.
 */
final class SessionRoutes {

    private static final Random RANDOM = new Random();

    private SessionRoutes() {
    }

    static void register(StubServer server, Store store) {
        server.post("/api/v1/auth/login", body -> logIn(store, body));
    }

    /** Body {user_phno, command, token_id}. */
    private static Object logIn(Store store, JsonObject body) {
        Store.User user = store.userByPhone(StubServer.text(body, "user_phno"));
        if (user == null) {
            return StubServer.basic(false, "This mobile number is not registered");
        }
        JsonObject reply = StubServer.basic(true, "OTP sent to your registered mobile number");
        // the code the real server sends by SMS; the device stand-in reads it from here
        user.otp = String.format("%04d", RANDOM.nextInt(10000));
        reply.addProperty("otp", user.otp);
        reply.addProperty("user_id", user.user_id);
        reply.addProperty("org_id", store.org.org_id);
        reply.addProperty("role_id", user.role_id);
        reply.addProperty("user_name", user.user_name);
        reply.addProperty("user_img", user.user_img);
        reply.addProperty("utype_name", user.utype_name);
        reply.addProperty("user_doj", user.user_doj);
        return reply;
    }
}
