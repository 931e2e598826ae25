/*
 * Lists recipe steps as numbered circular badges. An empty string marks a step that has no text
 * yet, and that row shows an add button in place of the text. Tapping the add button starts
 * AddDiyActivity for a result, with request code 0 and the row's position as the "step" extra. The
 * hosting activity therefore receives the result and can fill in that step.
 */
package com.drarebex.cocktail.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarebex.cocktail.R;
import com.drarebex.cocktail.activity.AddDiyActivity;
import com.drarebex.cocktail.relation.CircularProgressBar;

import java.util.List;

public class DiyStartMakeAdapter extends RecyclerView.Adapter<DiyStartMakeAdapter.MyViewHolder> {
  private Activity activity;
  private List<String> mList;

  public DiyStartMakeAdapter(Activity activity, List<String> mList) {
    this.activity = activity;
    this.mList = mList;
  }

  @Override
  public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_diystartmaking, null);
    MyViewHolder holder = new MyViewHolder(view);
    return holder;
  }

  @Override
  public void onBindViewHolder(MyViewHolder holder, final int position) {
    // Badge numbers count down from the list size: with 3 items, position 0 shows "3" and position
    // 2 shows "1".
    holder.circularProgressBar.setTitle(String.valueOf(mList.size() - position));
    // An empty string shows only the add icon. Any other string shows only its text, and the icon
    // is made invisible so that it cannot be tapped.
    if (mList.get(position).equals("")) {
      holder.iv.setVisibility(View.VISIBLE);
      holder.tv.setVisibility(View.INVISIBLE);
    } else {
      holder.iv.setVisibility(View.INVISIBLE);
      holder.tv.setVisibility(View.VISIBLE);
      holder.tv.setText(mList.get(position));
    }
    // The listener is set again on every bind so that a recycled holder captures the position it
    // now shows, not the one it was first bound to.
    holder.iv.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(activity, AddDiyActivity.class);
        Log.i("stepsNum", position + ",position");
        intent.putExtra("step", position);
        activity.startActivityForResult(intent, 0);
      }
    });

  }

  /**
   * Only the reference is swapped and the adapter is not notified, so the rows refresh only after
   * the caller notifies the adapter of the change.
   */
  public void setDatas(List<String> datas) {
    mList = datas;
  }

  @Override
  public int getItemCount() {
    return mList.size();
  }

  class MyViewHolder extends RecyclerView.ViewHolder {
    CircularProgressBar circularProgressBar;
    TextView tv;
    ImageView iv;

    public MyViewHolder(View view) {
      super(view);

      circularProgressBar = (CircularProgressBar) view.findViewById(R.id.circularpro);
      tv = (TextView) view.findViewById(R.id.tv_content);
      iv = (ImageView) view.findViewById(R.id.iv_add);
    }
  }


}
