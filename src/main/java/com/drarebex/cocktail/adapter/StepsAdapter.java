/*
 * Renders a recipe's steps as numbered lines of text built from StepsEntity fields. Type -1 shows
 * its free description. Type 0 shows "add into" followed by the amount, the unit and the
 * ingredient, and type 1 shows "shake" followed by the amount and the unit. Any other type gets
 * the amount and unit with no verb. Amounts are converted between ml and ounces against
 * MyApplication.unit, as in MaterialAdapter, but units are matched here by id 10 and 11 rather
 * than by name.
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
import com.drarebex.cocktail.entity.StepsEntity;
import com.drarebex.cocktail.service.BluetoothBuffer;

import java.util.List;

public class StepsAdapter extends RecyclerView.Adapter<StepsAdapter.MyViewHolder> {
  private List<StepsEntity> mList;
  private Activity activity;
  private StringBuilder sb;

  public StepsAdapter(Activity activity, List<StepsEntity> mList) {
    this.activity = activity;
    this.mList = mList;
  }

  @Override
  public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_steps, null);
    MyViewHolder holder = new MyViewHolder(view);
    return holder;
  }

  @Override
  public void onBindViewHolder(MyViewHolder holder, int position) {
    sb = new StringBuilder();
    // Display numbers are 1-based: position 0 shows "1.".
    holder.tv_number.setText(String.valueOf(position + 1) + ".");
    StepsEntity stepsEntity = mList.get(position);
    // A type -1 step skips the amount and unit entirely.
    if (stepsEntity.getType() == -1) {
      sb.append(stepsEntity.getDescription());
    } else {
      if (stepsEntity.getType() == 0) {
        sb.append(activity.getString(R.string.addinto) + " ");
      } else if (stepsEntity.getType() == 1) {
        sb.append(activity.getString(R.string.shake) + " ");
      }

      // The amount is the integer part plus the numeric fraction-table entry, as in
      // MaterialAdapter.
      float amount = mList.get(position).getAmountInt() + Float.valueOf(BluetoothBuffer.amountDecimalValue[mList.get(position).getAmountDecimal()]);

      // Unit id 10 is shown in ounces under setting 2, and unit id 11 in milliliters under setting
      // 1, using the factor 28.35. For example, 2 ounces shown under setting 1 becomes 56.7
      // followed by the ml label.
      if (mList.get(position).getUnitId() == 10 && MyApplication.unit == 2) {
        sb.append(MyApplication.GMLToOrz(amount) + " ");
        sb.append(activity.getString(R.string.ounce) + " ");
        // Only "add into" steps name the ingredient; a shake step ends after the unit.
        if (stepsEntity.getType() == 0) {
          sb.append(stepsEntity.getIngredientName());

        }

      } else if (mList.get(position).getUnitId() == 11 && MyApplication.unit == 1) {
        sb.append(MyApplication.orzToGML(amount) + " ");
        sb.append(activity.getString(R.string.ml) + " ");
        if (stepsEntity.getType() == 0) {
          sb.append(stepsEntity.getIngredientName());
        }
      } else {
        // The unconverted path prints the stored integer and fraction only when they are positive,
        // then the entity's own unit name.
        if (stepsEntity.getAmountInt() > 0)
          sb.append(stepsEntity.getAmountInt() + " ");
        if (stepsEntity.getAmountDecimal() > 0)
          sb.append(BluetoothBuffer.amountDecimalString[stepsEntity.getAmountDecimal()] + " ");

        sb.append(stepsEntity.getUnitName() + " ");
        if (stepsEntity.getType() == 0) {
          sb.append(stepsEntity.getIngredientName());
        }
      }
    }

    holder.tv_name.setText(sb.toString());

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
