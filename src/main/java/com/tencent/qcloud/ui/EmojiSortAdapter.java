/*
 * Shows emoji images from app assets in a RecyclerView, with one asset path per item, and routes a
 * tap on an item to the chat input. Each bind decodes the asset and scales it to half size.
 * Tapping a ".png" item appends it to the edit text as an image span. Tapping any other item hands
 * the path and position to the ChatView when one was given, and otherwise inserts it into the edit
 * text the same way.
 */
package com.tencent.qcloud.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.qcloud.presentation.viewfeatures.ChatView;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class EmojiSortAdapter extends RecyclerView.Adapter<EmojiSortAdapter.TheViewHolder> implements AdapterView.OnItemClickListener {

    /**
     * Asset paths, relative to the assets folder, indexed by adapter position; also used as the
     * span text inserted into the edit text.
     */
    private List<String> datas;
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Overwritten by every getLocalBitmap call; each bind keeps its own local reference, so a
     * later bind does not change the bitmap an earlier click listener uses.
     */
    private Bitmap resultBitmap;
    private RequestOptions requestOptions;

    private EditText chatEditText;
    private ChatView chatView;


    public EmojiSortAdapter(Context context, List<String> datas,EditText chatEditText,ChatView chatView) {
        this.context = context;
        this.datas = datas;
        this.chatEditText = chatEditText;
        this.chatView = chatView;
        layoutInflater = LayoutInflater.from(context);
        initOption();
    }


    @Override
    public TheViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        //加载view
        View view = layoutInflater.inflate(R.layout.item_emotion, parent, false);

        return new TheViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final TheViewHolder holder, int position) {
        // Stores the position as of this bind; it is not updated if items move without rebinding.
        holder.itemView.setTag(Integer.valueOf(position));
        final String data = datas.get(position);
        // Decoded again on every bind with no caching; null for an empty path or an asset that
        // fails to open.
        final Bitmap bitmap = getLocalBitmap(data);
        holder.iv_emoji.setImageBitmap(bitmap);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks the path captured at bind time, while the inserted text is read again
                // from the holder's current adapter position.
                if(data.endsWith(".png")){
                    String str = String.valueOf(datas.get(holder.getAdapterPosition()));
                    SpannableString spannableString = new SpannableString(str);
                    // The span covers the whole path string, so the edit text shows the image in
                    // place of the path text while the path stays in the text content.
                    ImageSpan span = new ImageSpan(context,bitmap, DynamicDrawableSpan.ALIGN_BOTTOM);
                    spannableString.setSpan(span, 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    if(chatEditText != null){
                        chatEditText.append(spannableString);
                        // Moves the caret to the end so the next emoji is appended after this one.
                        chatEditText.setSelection(chatEditText.getText().length());
                    }
                }else{
                    //如果是动图，直接发送
                    if(chatView != null){
                        //如果监听者存在，直接通过接口把动图发送出去
                        chatView.sendSelfEmoj(data,holder.getAdapterPosition());
                    }else{
                        //监听者不存在，给到发送框，又用户决定是否发送
                        if(chatEditText != null){
                            // Same insertion as the ".png" branch, used when no ChatView was
                            // supplied.
                            String str = String.valueOf(datas.get(holder.getAdapterPosition()));
                            SpannableString spannableString = new SpannableString(str);
                            ImageSpan span = new ImageSpan(context,bitmap, DynamicDrawableSpan.ALIGN_BOTTOM);
                            spannableString.setSpan(span, 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            chatEditText.append(spannableString);
                            chatEditText.setSelection(chatEditText.getText().length());
                        }
                    }
                }

            }
        });

    }


    @Override
    public int getItemCount() {
        return datas.size();
    }

    //得到对应的图片
    private Bitmap getLocalBitmap(String path) {
        // Returning null makes setImageBitmap clear the item's image.
        if (path.isEmpty()) {
            return null;
        }
        try {
            InputStream open = context.getAssets().open(path);
            Bitmap bitmap = BitmapFactory.decodeStream(open);

            Matrix matrix = new Matrix();
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // Halves both sides, so a 96x96 asset becomes a 48x48 bitmap; createBitmap applies the
            // matrix with filtering on.
            matrix.postScale(0.5f, 0.5f);
            resultBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
            open.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return resultBitmap;
    }

    /**
     * Glide options that keep decoded resources in the disk cache.
     */
    private void initOption(){
        requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
    }

    class TheViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_emoji;

        private TheViewHolder(View view) {
            super(view);
            iv_emoji = (ImageView) view.findViewById(R.id.iv_emoji);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
