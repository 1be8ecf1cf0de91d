/*
 * A dialog with a title, message and one confirm button whose content area is filled, depending on
 * infoType, with either courier tracking entries or a list of purchasable packages. onCreate
 * inflates the layout and calls initView, which clears the content area and either shows a
 * waiting-for-shipment row or starts an OkHttp request. Request callbacks run off the main thread,
 * so they parse the JSON, inflate rows and hand the views to the Activity's runOnUiThread for
 * adding. For packages, initChooseListener then wires row taps that update currentPkgId and a
 * switch that toggles chooseVip, which callers read back through getters. Title, message and
 * button text come from chained setters and are applied by refreshView.
 */
package com.ui.zjz.zjzorder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorririx.HttpHelper;
import com.pelrorio.kakaxicm.baselib.config.ZConfig;
import com.pelrorio.kakaxicm.baselib.uitils.StringUtils;
import com.tencent.mm.opensdk.utils.Log;
import com.ui.zjz.models.AmDataExpressProgress;
import com.ui.zjz.models.AmDataOrderPkg;
import com.garsalin.myphoto.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonDialog extends Dialog {
    /**
     * Called from the confirm button; with none set, the tap does nothing.
     */
    public OnClickBottomListener onClickBottomListener;
    private String message;
    private String title;
    private String positive;
    private TextView positiveBn;
    private TextView titleTv;
    private TextView messageTv;
    /**
     * Only stored and returned; no shown code reads it for layout.
     */
    private boolean isSingle = false;
    /**
     * "expressInfo" loads tracking rows and "packageInfo" loads package rows; any other value
     * leaves the content area empty.
     */
    private String infoType;
    /**
     * For expressInfo, the tracking number sent as express_no.
     */
    private String infoKey;
    /**
     * Packages not flagged as member, in the same order as the rows, so a row's child index is
     * also its index here.
     */
    private List<AmDataOrderPkg> pkgListData;
    /**
     * Id of the package highlighted when rows are built; replaced by the id of any row the user
     * taps.
     */
    private String currentPkgId;
    /**
     * If several packages are flagged as member, the last one in the response is kept.
     */
    private AmDataOrderPkg vipPkgInfo;
    /**
     * Null until the package rows are wired, then starts from isBuyMember and flips on each switch
     * tap.
     */
    private Boolean chooseVip;
    /**
     * The string "1" makes the member switch start on; any other value starts it off.
     */
    private String isBuyMember;
    /**
     * Used to post view changes from the network callbacks back to the main thread.
     */
    private Activity ac;

    public CommonDialog(Context context, Activity ac, String infoType, String infoKey, String currentPkgId, String isBuyMember) {
        super(context, R.style.CustomDialog);
        this.infoType = infoType;
        this.infoKey = infoKey;
        this.ac = ac;
        this.currentPkgId = currentPkgId;
        this.isBuyMember = isBuyMember;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog_layout);
        setCanceledOnTouchOutside(false);
        // initView must run before refreshView, because refreshView uses the views it looks up.
        initView();
        refreshView();
        initEvent();
        //set width maxsize
        Window window = getWindow();
        // Stretches the dialog window to the full screen width.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }


    private void initEvent() {
        positiveBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onPositiveClick();
                }
            }
        });

    }

    /**
     * An empty title hides the title view, an empty message keeps whatever text the layout has,
     * and an empty button label falls back to the default one.
     */
    private void refreshView() {
        //如果用户自定了title和message
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
            titleTv.setVisibility(View.VISIBLE);
        }else{
            titleTv.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(message)) {
            messageTv.setText(message);
        }
        //如果设置按钮的文字
        if (!TextUtils.isEmpty(positive)) {
            positiveBn.setText(positive);
        }else{
            positiveBn.setText("确定");
        }

    }

    @Override
    public void show() {
        // The first show triggers onCreate, so calling refreshView afterwards applies setters
        // called either before or after creation.
        super.show();
        refreshView();
    }

    private void initView() {
        positiveBn = (TextView) findViewById(R.id.positive);
        titleTv = (TextView) findViewById(R.id.title);
        messageTv = (TextView) findViewById(R.id.message);

        //将原有的清空，避免叠加
        LinearLayout dialogContentWarp = (LinearLayout) findViewById(R.id.dialogContentWarp);
        // Clears the content area so rows from an earlier load are not stacked with new ones.
        dialogContentWarp.removeAllViews();

        //根据传入的参数，判断需要加载什么
        if (this.infoType.equals("expressInfo")) {
            // Also rejects the literal text "null", which a key built from a null value would
            // contain.
            if (this.infoKey != null && !"".equals(this.infoKey) && !"null".equals(this.infoKey)) {
                loadExpressInfo();
            } else {
                // With no tracking number, one placeholder row says the order is waiting to ship
                // and no request is made.
                View subcontent = LayoutInflater.from(getContext()).inflate(R.layout.dialog_express_item, dialogContentWarp, false);
                TextView remarkTxt = subcontent.findViewById(R.id.deRemark);
                TextView timeTxt = subcontent.findViewById(R.id.deTimeTxt);
                TextView stateTxt = subcontent.findViewById(R.id.deState);
                remarkTxt.setText("等待商家发货中...");
                timeTxt.setText("");
                stateTxt.setText("");
                dialogContentWarp.addView(subcontent);
            }
        }

        if(this.infoType.equals("packageInfo")) {
            loadPkgInfo();
        }
    }

    private void loadPkgInfo() {
        //----------------------------------------获得详细信息
        String url = ZConfig.host("https://photo-api.example/api/photo/order/package");

        String mToken = "Bearer " + HttpHelper.Companion.getUserToken(this.getContext());

        // Each load builds its own client and sends the saved user token as a Bearer header.
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .addHeader("Authorization", mToken)
                .url(url)
                .get()
                .build();
        Call call = client.newCall(request);
        // enqueue runs the request asynchronously; a failure is only logged and the list stays
        // empty.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("error callback->", e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is kept as a string for parsing.
                String res = response.body().string();
                LinearLayout dialogContentWarp = (LinearLayout) findViewById(R.id.dialogContentWarp);
                LayoutInflater mInflater = LayoutInflater.from(getContext());
                try {
                    JSONObject resJson = new JSONObject(res);
                    // Expects a body shaped like {"data":{"list":[...]}}; any missing key throws
                    // JSONException, which is printed, and no rows are shown.
                    String resData = resJson.getString("data");
                    JSONObject dataJson = new JSONObject(resData);
                    String listData = dataJson.getString("list");
                    Gson gson=new Gson();
                    List<AmDataOrderPkg> customList=gson.fromJson(listData, new TypeToken<List<AmDataOrderPkg>>() {
                    }.getType());
                    List<AmDataOrderPkg> singleList=new ArrayList<>() ;//单人套系
                    // Splits the response: member packages are set aside, the others become the
                    // selectable rows.
                    for (AmDataOrderPkg pkg : customList) {
                        if(pkg.is_member()==1){
                            vipPkgInfo=pkg;
                        }else{
                            singleList.add(pkg);
                        }
                    }
                    pkgListData = singleList;
                    List<View> viewList = new ArrayList<View>();
                    for (int xi = 0; xi < singleList.size(); xi++) {
                        AmDataOrderPkg singleItem = singleList.get(xi);
                        if(singleItem.is_member()==1){
                            continue;//跳过VIP套系
                        }

                        View pkgView = mInflater.inflate(R.layout.dialog_pkg_item, dialogContentWarp, false);
                        TextView nameTxt = pkgView.findViewById(R.id.orderPkgName);
                        TextView priceTxt = pkgView.findViewById(R.id.payStylePrice);
                        TextView descTxt = pkgView.findViewById(R.id.payStyleDesc);
                        nameTxt.setText(singleItem.getName());
                        priceTxt.setText("¥" + singleItem.getSale_price_desc());
                        if (StringUtils.isNotEmpty(singleItem.getContent()))
                            descTxt.setText(Html.fromHtml(singleItem.getContent()));
                        // The row whose id, as text, equals currentPkgId gets the selected icon
                        // and colours.
                        if (String.valueOf(singleItem.getId()).equals(currentPkgId)) {
                            //设置套系样式
                            ((ImageView) pkgView.findViewById(R.id.choosePayStyleImage)).setImageResource(R.drawable.choose_pay_style_c);
                            ((FrameLayout) pkgView.findViewById(R.id.frameLayout12)).setBackgroundColor(Color.parseColor("#ffee76b4"));
                            ((TextView) pkgView.findViewById(R.id.payStylePrice)).setTextColor(Color.parseColor("#ffff0000"));
                        }
                        viewList.add(pkgView);
                    }

                    final Activity activity = ac;
                    // Views may only be attached on the main thread, so the inflated rows are
                    // added there.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            for (View v : viewList) {
                                dialogContentWarp.addView(v);
                            }
                            // Runs after the rows are added so each child exists; because the area
                            // was cleared first, child i matches pkgListData.get(i).
                            initChooseListener();//将套系列表是事件加上去
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        //----------------------------------------获得详细信息--END
    }
//套系选择事件设置

private void initChooseListener(){
    LinearLayout chooseStyle = (LinearLayout) findViewById(R.id.dialogContentWarp);
    Log.d("size ->",String.valueOf(chooseStyle.getChildCount()));
    // With no rows this loop never runs, so the member switch section stays as the layout defines
    // it.
    for (int i = 0; i < chooseStyle.getChildCount(); i++) {
        setItemClickListener(chooseStyle,i);
    }
}

/**
 * Each call wires one row and also shows and rewires the member switch, so after the loop the
 * switch reflects isBuyMember and the last listener set.
 */
private void setItemClickListener(LinearLayout choosePayStyleView,int i){
    Log.d("current i ->",String.valueOf(i));
    choosePayStyleView.getChildAt(i).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //套系点击时，先将所有的居为未选中、并移除高亮
            for (int j = 0; j < choosePayStyleView.getChildCount(); j++) {
                ((ImageView) choosePayStyleView.getChildAt(j).findViewById(R.id.choosePayStyleImage)).setImageResource(i==j?R.drawable.choose_pay_style_c : R.drawable.choose_pay_style_d);
                ((FrameLayout) choosePayStyleView.getChildAt(j).findViewById(R.id.frameLayout12)).setBackgroundColor(Color.parseColor(i==j? "#ffee76b4" : "#F49DCA"));
                ((TextView) choosePayStyleView.getChildAt(j).findViewById(R.id.payStylePrice)).setTextColor(Color.parseColor(i==j? "#ffff0000" : "#7CFF0000"));
            }
            // i is captured when the listener is created, and the tapped row's package id becomes
            // currentPkgId.
            currentPkgId=String.valueOf(pkgListData.get(i).getId());
        }
    });
   // 显示VIP支付图标、且加事件
    ((LinearLayout) findViewById(R.id.vipSwitchWarp)).setVisibility(View.VISIBLE);
    // isBuyMember must be non-null here, since equals is called on it.
    Log.d("isbuy-->",this.isBuyMember);
    ImageView chooseVipSwitch =(ImageView) findViewById(R.id.chooseVipSwitch);
    chooseVipSwitch.setImageResource(this.isBuyMember.equals("1") ? R.drawable.sw_on : R.drawable.sw_off);
    this.chooseVip=this.isBuyMember.equals("1");
    chooseVipSwitch.setOnClickListener(new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            // chooseVip is non-null here, as it was set just before this listener was attached.
            chooseVip=!chooseVip;
            chooseVipSwitch.setImageResource(CommonDialog.this.chooseVip ? R.drawable.sw_on : R.drawable.sw_off);
        };
    });
}

    /**
     * Tracking dialogs hide the member switch section.
     */
    private void loadExpressInfo() {
        //----------------------------------------获得详细信息
        ((LinearLayout) findViewById(R.id.vipSwitchWarp)).setVisibility(View.GONE);

        LinearLayout dialogContentWarp = (LinearLayout) findViewById(R.id.dialogContentWarp);
        LayoutInflater mInflater = LayoutInflater.from(getContext());

        String url = ZConfig.host("https://photo-api.example/api/photo/express/query?express_no=" + this.infoKey);

        String mToken = "Bearer " + HttpHelper.Companion.getUserToken(this.getContext());

        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .addHeader("Authorization", mToken)
                .url(url)
                .get()
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("error callback->", e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                Log.d("success callback->", "onResponse: " + res);
                Gson gson = new Gson();
                try {
                    JSONObject resJson = new JSONObject(res);
                    String resData = resJson.getString("data");
                    // Gson maps the data object onto AmDataExpressProgress.
                    AmDataExpressProgress progress = gson.fromJson(resData, AmDataExpressProgress.class);
                    // With no data or no traces, nothing is added and the area stays empty. The
                    // placeholder row appears only when there is no tracking number.
                    if (progress != null && progress.getTraces() != null && progress.getTraces().size() > 0) {
                        List<AmDataExpressProgress.Trace> traces = progress.getTraces();
                        List<View> viewList = new ArrayList<View>();
                        for (AmDataExpressProgress.Trace t : traces) {
                            String remark;
                            // A missing remark is shown as "-".
                            if (t.getRemark() == null) {
                                remark = "-";
                            } else {
                                remark = t.getRemark().toString();
                            }
                            View subcontent = mInflater.inflate(R.layout.dialog_express_item, dialogContentWarp, false);

                            TextView timeTxt = subcontent.findViewById(R.id.deTimeTxt);
                            TextView stateTxt = subcontent.findViewById(R.id.deState);
                            TextView remarkTxt = subcontent.findViewById(R.id.deRemark);
                            // By view id, deState shows the remark and deRemark shows the accept
                            // station text.
                            timeTxt.setText(t.getAcceptTime());
                            stateTxt.setText(remark);
                            remarkTxt.setText(t.getAcceptStation());
                            viewList.add(subcontent);
                        }
                        final Activity activity = ac;
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                for (View v : viewList) {
                                    //将数据添加上去
                                    dialogContentWarp.addView(v);
                                }
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
        //----------------------------------------获得详细信息--END
    }

    /**
     * Setters return the dialog so calls can be chained before show.
     */
    public CommonDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }


    public String getMessage() {
        return message;
    }


    /**
     * Applied by refreshView, which runs on creation and on each show.
     */
    public CommonDialog setMessage(String message) {
        this.message = message;
        return this;
    }


    public String getTitle() {
        return title;
    }


    public CommonDialog setTitle(String title) {
        this.title = title;
        return this;
    }


    public String getPositive() {
        return positive;
    }


    public CommonDialog setPositive(String positive) {
        this.positive = positive;
        return this;
    }



    public boolean isSingle() {
        return isSingle;
    }


    public CommonDialog setSingle(boolean single) {
        isSingle = single;
        return this;
    }

    public String getInfoKey() {
        return infoKey;
    }

    /**
     * Read only in initView during onCreate, so it must be set before the dialog is first shown.
     */
    public void setInfoKey(String infoKey) {
        this.infoKey = infoKey;
    }

    public String getCurrentPkgId() {
        return currentPkgId;
    }

    /**
     * Read when package rows are built, and overwritten when the user taps a row.
     */
    public void setCurrentPkgId(String currentPkgId) {
        this.currentPkgId = currentPkgId;
    }

    /**
     * Null for tracking dialogs and before the package rows have loaded.
     */
    public Boolean getChooseVip() {
        return chooseVip;
    }

    public void setChooseVip(Boolean chooseVip) {
        this.chooseVip = chooseVip;
    }

    /**
     * Callback for the single confirm button.
     */
    public interface OnClickBottomListener {
        void onPositiveClick();
    }

}
