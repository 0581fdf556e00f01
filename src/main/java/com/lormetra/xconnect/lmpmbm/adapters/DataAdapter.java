/*
 * Shows a list of images stored as Base64 text, one row each with a cancel control. On each bind,
 * the row's imageId is decoded into a bitmap whose longer side is 512 px and set on the row's
 * image view. A tap on cancel first passes the row's current index and imageId to the
 * ImageInteractive callback, then announces the removal to the RecyclerView. The adapter never
 * edits the list itself, so whatever the removal changes is done by the list's owner.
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

import com.lormetra.xconnect.lmpmbm.Fragments.ClaimAddClaimItemFragment;
import com.lormetra.xconnect.lmpmbm.R;
import com.lormetra.xconnect.lmpmbm.interfaces.ImageInteractive;

import java.util.List;

public class DataAdapter extends RecyclerView.Adapter<DataAdapter.ViewHolder> {
    /**
     * Holds the caller's list object, not a copy, so the row count and the bound data follow any
     * change the caller makes to it.
     */
    private List<ClaimAddClaimItemFragment.Data> dataList;
    /**
     * Receives the index and imageId of each row whose cancel control is tapped.
     */
    private ImageInteractive onItemClick;
    Context context;


    public DataAdapter(Context content,List<ClaimAddClaimItemFragment.Data> datum, ImageInteractive onItemClick) {
        this.dataList = datum;
        this.context = content;
        this.onItemClick = onItemClick;

    }

    @NonNull
    @Override
    public DataAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false keeps the layout parameters from the row XML
        // without attaching the view, because RecyclerView attaches rows itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_feedback_row_items, parent, false);
        return new DataAdapter.ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull DataAdapter.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {


        // Decoding and scaling run again on every bind, including rows that are scrolled back into
        // view. When decoding fails, the result is null and setImageBitmap(null) leaves the row
        // blank.
        Bitmap bitmap = StringToBitMap(String.valueOf(dataList.get(position).imageId));
        holder.img_android.setImageBitmap(bitmap);


        holder.cancelImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The row's position now, not the one it was bound at: a row already removed has
                // none, so a second tap on it does nothing.
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                // The callback runs before the removal notice. getItemCount reads dataList, so the
                // shared list must already be one item shorter by the time the RecyclerView
                // handles the notice.
                onItemClick.imageId(position, dataList.get(position).imageId);
                notifyItemRemoved(position);
                // Rebinds the rows after the removed one at their new indexes.
                notifyItemRangeChanged(position, dataList.size());


            }
        });
    }

    /**
     * Returns null instead of throwing. Bad Base64 makes decode throw, and bytes that are not an
     * image make decodeByteArray return null, which getResizedBitmap then fails on; the catch
     * turns either case into null.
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
        // A ratio of exactly 1 takes the else branch, and a square image becomes 512 x 512 either
        // way. Example: 1024 x 768 gives a ratio of about 1.333, so the width is 512 and the
        // height is (int)(512 / 1.333) = 384.
        if (ratio > 1.0F) {
            outWidth = maxSize;
            outHeight = (int) (maxSize / ratio);
        } else {
            outHeight = maxSize;
            // Example: 600 x 800 gives a ratio of 0.75, so the height is 512 and the width is 384.
            // Smaller images are enlarged too; for example, 200 x 100 becomes 512 x 256.
            outWidth = (int) (maxSize * ratio);
        }

        // Passing true applies filtering while scaling, which smooths the result when the size
        // changes a lot.
        return Bitmap.createScaledBitmap(image, outWidth, outHeight, true);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }



    /**
     * Holds a row's picture view and its cancel view, both looked up once when the row is created.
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
