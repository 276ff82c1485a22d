/*
 * Shows category names as rows of single_row_category, each coloured by the saved theme and
 * tappable to open that category's wallpapers. The holder reads Constants(context).getTheme()
 * once, when it is created, and picks text and background colours from it. onBindViewHolder only
 * sets the name and a click listener. A tap does anything only when the adapter's context is a
 * MainActivity, which then receives the item's category type through showcategoryWallpapers.
 */
package com.lannetro.cutebackgrounds.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannetro.cutebackgrounds.R;
import com.lannetro.cutebackgrounds.activities.MainActivity;
import com.lannetro.cutebackgrounds.adsconfig.admobfacebook;
import com.lannetro.cutebackgrounds.globals.Constants;
import com.lannetro.cutebackgrounds.models.wallpaperModel.Category;

import java.util.List;

public class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.MyViewHolder> {

    List<Category> listCategoryNames;
    Context context;

    public CategoriesAdapter(Context context, List<Category> listCategoryNames) {
        this.context = context;
        this.listCategoryNames = listCategoryNames;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_row_category, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The listener below captures position as a final value, so a tap uses the index the row
        // had when it was bound.
        holder.textViewCategoryName.setText(listCategoryNames.get(position).getCategoryName());

        holder.textViewCategoryName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast to MainActivity is guarded, so with any other context a tap neither
                // makes the interstitial call nor switches the wallpaper list.
                if (context instanceof MainActivity) {
                    admobfacebook.showFacebookInterstitial(true);
                    ((MainActivity) context).showcategoryWallpapers(listCategoryNames.get(position).getCategoryType());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return listCategoryNames.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView textViewCategoryName,dot;
        public MyViewHolder(View itemView) {
            super(itemView);
            textViewCategoryName = itemView.findViewById(R.id.textView_cetgory);

            // The theme is read once per holder, so a recycled row keeps the colours chosen when
            // it was inflated, even if the stored theme changes later.
            Constants constants = new Constants(context);
            String temp = constants.getTheme();

            Log.i("mytem", temp);

            // Only the codes "w", "b" and "p" are handled; any other value leaves the layout's own
            // colours on the row.
            if (temp.equals("w")){
                textViewCategoryName.setTextColor(Color.BLACK);
                textViewCategoryName.setBackgroundColor(context.getResources().getColor(R.color.white));
            }else if (temp.equals("b")){
                textViewCategoryName.setTextColor(Color.WHITE);
                textViewCategoryName.setBackgroundColor(context.getResources().getColor(R.color.categoryText));
            }else if (temp.equals("p")){
                textViewCategoryName.setTextColor(context.getResources().getColor(R.color.pink1));
                textViewCategoryName.setBackgroundColor(context.getResources().getColor(R.color.white));
            }
        }
    }
}
