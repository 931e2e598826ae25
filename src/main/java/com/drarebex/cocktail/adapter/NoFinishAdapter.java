package com.drarebex.cocktail.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarebex.cocktail.R;

import java.util.List;

/**
 * Numbers the step texts from 1, one row each.
 */
public class NoFinishAdapter extends RecyclerView.Adapter<NoFinishAdapter.MyViewHolder> {
  private Activity activity;
  private List<String> mList;

  public NoFinishAdapter(Activity activity, List<String> mList) {
    this.activity = activity;
    this.mList = mList;
  }

  @Override
  public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(activity).inflate(R.layout.item_steps, parent, false);
    return new MyViewHolder(view);
  }

  @Override
  public void onBindViewHolder(MyViewHolder holder, int position) {
    holder.tv_number.setText(String.valueOf(position + 1) + ".");
    holder.tv_name.setText(mList.get(position));
  }

  @Override
  public int getItemCount() {
    return mList.size();
  }

  class MyViewHolder extends RecyclerView.ViewHolder {
    TextView tv_number;
    TextView tv_name;

    public MyViewHolder(View view) {
      super(view);
      tv_number = (TextView) view.findViewById(R.id.tv_number);
      tv_name = (TextView) view.findViewById(R.id.tv_name);
    }
  }
}
