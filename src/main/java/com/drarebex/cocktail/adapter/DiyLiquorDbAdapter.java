/*
 * Shows a list of cocktail records as rows with a photo and a name, and reports taps on a row
 * through a listener. Each bound row view carries its Cocktails record as its tag. The one shared
 * click handler reads that tag back and passes the record to the listener set with
 * setOnItemClickListener; if no listener is set, taps are ignored. setData replaces the contents
 * of the list given at construction and redraws every row.
 */
package com.drarebex.cocktail.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.drarebex.cocktail.R;
import com.drarebex.cocktail.entity.Cocktails;

import java.util.List;

public class DiyLiquorDbAdapter extends RecyclerView.Adapter<DiyLiquorDbAdapter.MyViewHolder> implements View.OnClickListener {
  private Activity activity;
  private List<Cocktails> mList;
  private OnRecyclerViewItemClickListener mOnItemClickListener = null;

  public DiyLiquorDbAdapter(Activity activity, List<Cocktails> mList) {
    this.activity = activity;
    this.mList = mList;
  }

  /**
   * Clears and refills the list held since construction instead of swapping the reference, so a
   * caller still holding that list sees the new contents. That list must therefore support clear
   * and addAll.
   */
  public void setData(List<Cocktails> datas) {
    mList.clear();
    mList.addAll(datas);
    notifyDataSetChanged();
  }


  @Override
  public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_liquordb, null);
    MyViewHolder holder = new MyViewHolder(view);
    //将创建的View注册点击事件
    view.setOnClickListener(this);
    return holder;
  }

  @Override
  public void onBindViewHolder(MyViewHolder holder, int position) {
    // The file is decoded only to test whether a readable image exists at the files directory plus
    // "/img" plus the photo value. When decoding returns null, the row falls back to the
    // placeholder icon; otherwise Glide loads the same path into the row.
    Bitmap bitmap = BitmapFactory.decodeFile(activity.getFilesDir() + "/img" + mList.get(position).getPhoto());
    if (bitmap != null) {
      Glide.with(activity).load(activity.getFilesDir() + "/img" + mList.get(position).getPhoto()).into(holder.iv);
    } else {
      holder.iv.setImageResource(R.mipmap.icon_photo);
    }
    holder.tv_name.setText(mList.get(position).getName());
    // onClick reads this tag back, so it is set on every bind; a recycled view then reports the
    // record it now shows, not an earlier one.
    holder.itemView.setTag(mList.get(position));
  }

  @Override
  public int getItemCount() {
    return mList.size();
  }

  @Override
  public void onClick(View v) {
    // With no listener set, the tap is dropped silently.
    if (mOnItemClickListener != null) {
      //注意这里使用getTag方法获取数据
      mOnItemClickListener.onItemClick(v, (Cocktails) v.getTag());
    }
  }

  public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
    this.mOnItemClickListener = listener;
  }

  //创建ViewHolder
  class MyViewHolder extends RecyclerView.ViewHolder {
    TextView tv_name;
    ImageView iv;

    public MyViewHolder(View view) {
      super(view);
      tv_name = (TextView) view.findViewById(R.id.tv_name_item);
      iv = (ImageView) view.findViewById(R.id.iv_item);
    }
  }


  /**
   * 当RecyclerView的ItemView被点击的时候的回调接口
   */
  public interface OnRecyclerViewItemClickListener {
    void onItemClick(View view, Cocktails cocktail);
  }


}
