package com.drarebex.cocktail.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.drarebex.cocktail.R;
import com.drarebex.cocktail.base.BaseActivity;
import com.drarebex.cocktail.dao.DAOFactory;
import com.drarebex.cocktail.dao.SortDAO;
import com.drarebex.cocktail.dao.UnitDAO;
import com.drarebex.cocktail.service.BluetoothBuffer;

import java.util.Arrays;
import java.util.List;

/**
 * Picks one step of a DIY recipe: an ingredient (a category, then a name of that category), a whole
 * amount, a fraction and a unit. OK returns them to DiyStartMakingActivity with the "step" row it
 * was opened for.
 */
public class AddDiyActivity extends BaseActivity {
    private SortDAO sortDAO = DAOFactory.getSortDAOInstance();
    private UnitDAO unitDAO = DAOFactory.getUnitDAOInstance();
    private int step;
    private Spinner sp_name;
    private Spinner sp_decimal;
    private Spinner sp_unit;
    private EditText et_amount;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adddiy);
        getSupportActionBar().setTitle(getString(R.string.add_step));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        step = getIntent().getIntExtra("step", 0);
        sp_name = (Spinner) findViewById(R.id.sp_name);
        sp_decimal = (Spinner) findViewById(R.id.sp_decimal);
        sp_unit = (Spinner) findViewById(R.id.sp_unit);
        et_amount = (EditText) findViewById(R.id.et_amount);

        sp_decimal.setAdapter(makeAdapter(Arrays.asList(BluetoothBuffer.amountDecimalString)));
        sp_unit.setAdapter(makeAdapter(unitDAO.queryAllToString(this)));
        // Category position + 1 is the Sort type whose names are offered.
        ((Spinner) findViewById(R.id.sp_sort)).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                sp_name.setAdapter(makeAdapter(sortDAO.queryByTypeToString(AddDiyActivity.this, position + 1)));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String amount = et_amount.getText().toString();
                Intent intent = new Intent();
                intent.putExtra("step", step);
                // Unit IDs start at 1 in list order.
                intent.putExtra("unitId", sp_unit.getSelectedItemPosition() + 1);
                intent.putExtra("amountInt", amount.equals("") ? 0 : Integer.parseInt(amount));
                intent.putExtra("amountDecimal", sp_decimal.getSelectedItemPosition());
                intent.putExtra("name", (String) sp_name.getSelectedItem());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private ArrayAdapter<String> makeAdapter(List<String> items) {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
