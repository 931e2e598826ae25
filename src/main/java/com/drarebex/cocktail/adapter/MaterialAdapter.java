/*
 * Lists a cocktail's ingredients as a name plus a formatted amount. The amount is converted
 * between milliliters and ounces when the stored unit differs from the MyApplication.unit setting;
 * the branches pair setting 1 with milliliters and setting 2 with ounces. An amount is stored as
 * an integer part plus an index into BluetoothBuffer's two fraction tables, one holding numeric
 * strings and one holding display text.
 */
package com.drarebex.cocktail.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarebex.cocktail.R;
import com.drarebex.cocktail.application.MyApplication;
import com.drarebex.cocktail.entity.MaterialEntity;
import com.drarebex.cocktail.service.BluetoothBuffer;

import java.util.List;

public class MaterialAdapter extends RecyclerView.Adapter<MaterialAdapter.MyViewHolder> {
  private List<MaterialEntity> mList;
  private Activity activity;
  private StringBuffer sb;

  public MaterialAdapter(Activity activity, List<MaterialEntity> mList) {
    this.activity = activity;
    this.mList = mList;
  }

  @Override
  public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_material, null);
    MyViewHolder holder = new MyViewHolder(view);
    return holder;
  }

  @Override
  public void onBindViewHolder(MyViewHolder holder, int position) {
    holder.tv_name.setText(mList.get(position).getName());
    sb = new StringBuffer();
    // The numeric amount is the integer part plus the value-table entry at the fraction index,
    // parsed as a float. For example, integer 1 with an entry of "0.5" gives 1.5.
    float amount = mList.get(position).getAmountInt() + Float.valueOf(BluetoothBuffer.amountDecimalValue[mList.get(position).getAmountDecimal()]);
    // Unit names are matched as the literal strings "milliliter" and "ounce". Under setting 2,
    // 56.7 milliliters is shown as 2.0 followed by the ounce label.
    if (mList.get(position).getUnit().equals("milliliter") && MyApplication.unit == 2) {
      sb.append(MyApplication.GMLToOrz(amount) + " ");
      sb.append(activity.getString(R.string.ounce));

    } else if (mList.get(position).getUnit().equals("ounce") && MyApplication.unit == 1) {
      sb.append(MyApplication.orzToGML(amount) + " ");
      sb.append(activity.getString(R.string.ml));
    } else {
      if (mList.get(position).getAmountInt() > 0)
        sb.append(mList.get(position).getAmountInt() + " ");
      if (mList.get(position).getAmountDecimal() > 0)
        sb.append(BluetoothBuffer.amountDecimalString[mList.get(position).getAmountDecimal()] + " ");
      sb.append(mList.get(position).getUnit());
    }
    holder.tv_weight.setText(sb.toString());

  }


  @Override
  public int getItemCount() {
    return mList.size();
  }



  class MyViewHolder extends RecyclerView.ViewHolder {
    TextView tv_name;
    TextView tv_weight;

    public MyViewHolder(View view) {
      super(view);
      tv_name = (TextView) view.findViewById(R.id.tv_name);
      tv_weight = (TextView) view.findViewById(R.id.tv_weight);

    }
  }




}
