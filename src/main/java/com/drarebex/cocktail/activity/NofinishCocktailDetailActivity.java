/*
 * Shows the steps of a cocktail the user has not saved yet, lets them attach a cropped photo and
 * write a description, then stores the result as a new cocktail. onCreate reads the name and the
 * step list from the launching Intent, and initData turns each step into one display line for the
 * RecyclerView. Tapping the image opens a dialog that starts either a gallery pick or a camera
 * capture. onActivityResult sends both of these into beginCrop and sends the crop result to
 * setPicToView, which saves the bitmap and records pathPhoto. The finish menu item builds a type 2
 * Cocktails record from the name, pathPhoto, the description and the steps, inserts it and returns
 * result code 8.
 */
package com.drarebex.cocktail.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarebex.cocktail.R;
import com.drarebex.cocktail.adapter.NoFinishAdapter;
import com.drarebex.cocktail.base.BaseActivity;
import com.drarebex.cocktail.dao.CocktailsDAO;
import com.drarebex.cocktail.dao.DAOFactory;
import com.drarebex.cocktail.dao.IngredientsDAO;
import com.drarebex.cocktail.entity.CocktailSteps;
import com.drarebex.cocktail.entity.Cocktails;
import com.drarebex.cocktail.entity.Tool;
import com.soundcloud.android.crop.Crop;
import com.util.Bitmap.BitmapUtil;
import com.util.File.FileTools;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class NofinishCocktailDetailActivity extends BaseActivity {
    @Bind(R.id.iv_detail)
    ImageView iv;
    @Bind(R.id.cockName)
    TextView cockName;
    @Bind(R.id.et_cockDetail)
    EditText et_cockDetail;
    @Bind(R.id.recycleV_steps)
    RecyclerView recycleV_steps;

    /**
     * Holds one display string for each entry of cocktailStepsList, in the same order; initData
     * builds it once and hands it to the adapter.
     */
    private List<String> stringList;
    private List<CocktailSteps> cocktailStepsList;
    private NoFinishAdapter stepsAdapter;
    private AlertDialog alertDialog;
    private IngredientsDAO ingredientsDAO= DAOFactory.getIngredientsDAOInstance();
    /**
     * The camera writes its capture here; showDialog sets it before the dialog appears, and case 1
     * of onActivityResult crops from it, so it must keep the same value between those two steps;
     * it is kept in the saved state in case the screen is recreated while the camera is open.
     */
    private Uri photoUri =null;
    private CocktailsDAO cocktailsDAO=DAOFactory.getCocktailsDAOInstance();
    private String name;
    /**
     * Set only after a cropped image has been saved; if the user finishes without choosing a
     * photo, it stays null and null is stored as the photo.
     */
    private String pathPhoto;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nofinishcotaildetail);
        getSupportActionBar().setTitle(getString(R.string.make));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ButterKnife.bind(this);
        if (savedInstanceState != null) {
            photoUri = savedInstanceState.getParcelable("photoUri");
        }
        Intent intent=getIntent();
        name=intent.getStringExtra("name");
        // The caller must supply both extras; initData calls size() on this list right away.
        cocktailStepsList= (List<CocktailSteps>) intent.getSerializableExtra("cocktailStepsList");

        initData();
    }

    private void initData() {
        cockName.setText(name);
        stringList=new ArrayList<String>();
        for (int i=0;i<cocktailStepsList.size();i++){
            String str;
            // A step of type -1 is free text and its description is shown as it is. Any other type
            // is an ingredient amount, formatted from its unit, integer part, decimal part and the
            // ingredient name, which is looked up by ID and read straight from the result.
            if(cocktailStepsList.get(i).getType()==-1){
                str=cocktailStepsList.get(i).getDescription();
            }else {
                int unitID = cocktailStepsList.get(i).getUnitID();
                int amountInt = cocktailStepsList.get(i).getAmountInt();
                int amountDecimal = cocktailStepsList.get(i).getAmountDecimal();
                String nameM = ingredientsDAO.queryById(this, cocktailStepsList.get(i).getIngredientID()).getName();
                str = Tool.amountNameToString(unitID, amountInt, amountDecimal, nameM, this);
            }
            Log.i("Nofinish",str);
            stringList.add(str);
        }

        recycleV_steps.setLayoutManager(new LinearLayoutManager(this));
        stepsAdapter=new NoFinishAdapter(this,stringList);
        recycleV_steps.setAdapter(stepsAdapter);
    }

    @OnClick(R.id.iv_detail)
    void showSelect(){
        showDialog();
    }

    private void showDialog() {
        // Both image sources depend on FileTools storage, so without an SD card the dialog is
        // never shown.
        if (!FileTools.hasSdcard()) {
            Toast.makeText(NofinishCocktailDetailActivity.this, "没有找到SD卡，请检查SD卡是否存在", Toast.LENGTH_SHORT).show();
            return;
        }

        // 创建一个文件去保存图片
        try {
            // The directory and file name are fixed, so every tap points the camera at the same
            // path and a new capture overwrites the previous one.
            photoUri = FileTools.getUriByFileDirAndFileName("/zym", // 图片存放的目录
                    "cache.jpg"); // 图片名称
        } catch (IOException e) {
            Toast.makeText(NofinishCocktailDetailActivity.this, "创建文件失败。", Toast.LENGTH_SHORT).show();
            return;
        }

        AlertDialog.Builder ad=new AlertDialog.Builder(this);
        View dialog_View = getLayoutInflater().inflate(R.layout.dialog_addpic, null);
        ImageView iv_photo = (ImageView) dialog_View.findViewById(R.id.iv_photo);
        ImageView iv_camera = (ImageView) dialog_View.findViewById(R.id.iv_camera);
        TextView tv_cancle = (TextView) dialog_View
                .findViewById(R.id.tv_cancle);
        ad.setView(dialog_View);
        // Kept in a field so that the cancel button can dismiss the dialog, and so that
        // setPicToView can close it once a photo has been saved.
        alertDialog = ad.show();

        iv_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pick comes back to onActivityResult as Crop.REQUEST_PICK.
                Crop.pickImage(NofinishCocktailDetailActivity.this);
            }
        });

        iv_camera.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // onActivityResult treats request code 1 as this capture and crops from photoUri.
                BitmapUtil.startCameraPicCut(NofinishCocktailDetailActivity.this, photoUri);

            }
        });
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {// 取消

                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        // Each branch acts only on RESULT_OK, except for a crop error, which shows the crop
        // library's message; cancelled results are ignored and the dialog stays open.
        switch (requestCode) {
            // camera capture finished
            case 1:
                if (resultCode == RESULT_OK) {
                    beginCrop(NofinishCocktailDetailActivity.this,photoUri);
                }
                break;

            case Crop.REQUEST_CROP:
                if (resultCode == RESULT_OK) {
                    try {
                        setPicToView(NofinishCocktailDetailActivity.this,result);

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if (resultCode == Crop.RESULT_ERROR) {
                    Toast.makeText(NofinishCocktailDetailActivity.this, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;
            case Crop.REQUEST_PICK:
                if (resultCode == RESULT_OK) {
                    // A picked image is identified by the URI in the result data, whereas the
                    // camera path uses photoUri because the capture was written to that file.
                    beginCrop(NofinishCocktailDetailActivity.this,result.getData());
                }
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("photoUri", photoUri);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.nofinish, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_finish) {
            // An empty description blocks saving: a toast is shown, the event is consumed and the
            // activity stays open.
            if(et_cockDetail.getText().toString().equals("")){
                Toast.makeText(this, getString(R.string.Notdescribed), Toast.LENGTH_SHORT).show();
                return true;
            }
            Cocktails cocktails=new Cocktails();
            List<Cocktails> cocktailsList= cocktailsDAO.queryType(this,2);
            cocktails.setName(name);
            cocktails.setType(2);
            // Type 2 IDs follow the current count of type 2 rows; with three already stored, the
            // new cocktail gets 4.
            cocktails.setCocktailID(cocktailsList.size()+1);
            cocktails.setPhoto(pathPhoto);
            cocktails.setDescription(et_cockDetail.getText().toString());
            try {
                // If the conversion throws, the stack trace is printed and the cocktail is still
                // inserted, but without its steps set.
                cocktails.setCocktailSteps(Tool.cocktailStepsToJson(cocktailStepsList));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            cocktailsDAO.insert(this,cocktails);
            // Result code 8 tells the caller that a cocktail was saved.
            this.setResult(8);
            finish();
        }else if(id==android.R.id.home){
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * 图像截取
     *
     * @param activity
     * @param source
     */
    public  static void beginCrop(Activity activity, Uri source) {
        // The crop always writes to the same "cropped" file in the app cache, so each crop
        // replaces the last one.
        Uri destination = Uri.fromFile(new File(activity.getCacheDir(), "cropped"));
        // The output is square and at most 600 by 600 pixels; it comes back to onActivityResult as
        // Crop.REQUEST_CROP.
        Crop.of(source, destination).asSquare().withMaxSize(600, 600).start(activity);
    }


    /**
     * 显示图像
     * @param mContext
     * @param picdata
     * @throws IOException
     */
    private void setPicToView(Context mContext, Intent picdata) throws IOException {
        // If there is no URI or no bitmap, nothing is saved, the dialog stays open and pathPhoto
        // keeps its earlier value.
        Uri uri = Crop.getOutput(picdata);
        if (uri != null) {
            Bitmap photo = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(), uri);
            if (photo != null){
                String filePath= getFilesDir().getPath()+"/img/";
                // The bitmap is saved under img/ in the app's private files directory; pathPhoto
                // is built from the second element of the returned array with a leading slash
                // added.
                String[] path= BitmapUtil.SaveBitmap(filePath, photo);
                if(path!=null) {
                    if (alertDialog != null) {
                        alertDialog.dismiss();
                    }
                    pathPhoto="/"+path[1];
                    Drawable drawable = new BitmapDrawable(getResources(), photo);
                    // The preview uses the bitmap already in memory and does not reload the saved
                    // file.
                    iv.setImageDrawable(drawable);
                }
            }
        }

    }
}
