/*
 * Shows trip images stored as Base64 text, one row each with a cancel control. Binding a row
 * decodes its imageId into a bitmap scaled so the longer side is 512 px. Tapping cancel reports
 * the row's current index and imageId to the ImageInteractive callback, then tells the
 * RecyclerView that the row was removed. The list is never edited here; the code that owns the
 * list is left to actually remove the item.
 */
package com.lormetra.xconnect.lmpmbm.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lormetra.xconnect.lmpmbm.Fragments.TripsAddFragment;
import com.lormetra.xconnect.lmpmbm.R;
import com.lormetra.xconnect.lmpmbm.interfaces.ImageInteractive;

import java.util.List;

public class DataAdapterForTrip extends RecyclerView.Adapter<DataAdapterForTrip.ViewHolder> {
    /**
     * This is the caller's own list rather than a copy, so changes the caller makes to it show up
     * in the row count and in the rows as they are bound.
     */
    private List<TripsAddFragment.Data> dataList;


    /**
     * Gets the index and imageId of the row whose cancel control was tapped.
     */
    private ImageInteractive onItemClick;
    Context context;


    public DataAdapterForTrip(Context content,List<TripsAddFragment.Data> datum, ImageInteractive onItemClick) {
        this.dataList = datum;
        this.context = content;
        this.onItemClick = onItemClick;

    }

    @NonNull
    @Override
    public DataAdapterForTrip.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent supplies the layout parameters for the inflated row, and attachToRoot false
        // leaves attaching the row to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_feedback_row_items, parent, false);
        return new DataAdapterForTrip.ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull DataAdapterForTrip.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {


        // The image is decoded and scaled on every bind, even for a row scrolled back into view. A
        // null result from a failed decode clears the image view.
        Bitmap bitmap = StringToBitMap(String.valueOf(dataList.get(position).imageId));
        holder.img_android.setImageBitmap(bitmap);


        holder.cancelImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The row's position now, not the one it was bound at: a row already removed has
                // none, so a second tap on it does nothing.
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                // The callback is called before notifyItemRemoved. Since getItemCount counts
                // dataList, the shared list must be one item shorter before the RecyclerView acts
                // on the notice.
                onItemClick.imageId(position, dataList.get(position).imageId);
                notifyItemRemoved(position);
                // Rebinds the rows after the removed one at their new indexes.
                notifyItemRangeChanged(position, dataList.size());


            }
        });
    }

    /**
     * Any failure returns null. Invalid Base64 throws from decode; undecodable bytes give a null
     * bitmap from decodeByteArray, which getResizedBitmap cannot measure. The catch covers both
     * cases.
     */
    private Bitmap StringToBitMap(String encodeString) {
        try {

            byte[] encodeByte = Base64.decode(encodeString, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
            return getResizedBitmap(bitmap);
        } catch (Exception e) {
            e.getMessage();
            return null;
        }
    }

    // Scales the image so that its longer side is 512 px, keeping the aspect ratio
    private Bitmap getResizedBitmap(Bitmap image) {
        final int maxSize = 512;
        int outWidth;
        int outHeight;
        float ratio = (float) image.getWidth() / image.getHeight();
        // A square image has a ratio of 1.0 and goes to the else branch, ending at 512 x 512.
        // Example: 1024 x 768 has a ratio of about 1.333, so it becomes 512 wide and (int)(512 /
        // 1.333) = 384 high.
        if (ratio > 1.0F) {
            outWidth = maxSize;
            outHeight = (int) (maxSize / ratio);
        } else {
            outHeight = maxSize;
            // Example: 600 x 800 has a ratio of 0.75, so it becomes 512 high and 384 wide. An
            // image smaller than 512 px is scaled up; for example, 200 x 100 becomes 512 x 256.
            outWidth = (int) (maxSize * ratio);
        }

        // true turns on filtering for a smoother scaled image.
        return Bitmap.createScaledBitmap(image, outWidth, outHeight, true);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }


    /**
     * Keeps the row's image view and cancel view, which are found by id once when the row is
     * created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView img_android, cancelImg;


        public ViewHolder(View view) {
            super(view);


            img_android = view.findViewById(R.id.img_android);
            cancelImg = view.findViewById(R.id.cancel);


        }
    }
}
