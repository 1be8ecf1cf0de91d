/*
 * Holds typed references to the views of the fragment_zjz_order_list_item layout. Its
 * ConstraintLayout root is also exposed as zjzIndexCourseItem. inflate creates the layout and
 * passes its root to bind, and bind also accepts a root created elsewhere. bind checks the 25
 * child ids one after another and builds the instance only when all of them are present. Otherwise
 * it throws, naming the first missing id.
 */
package com.garsalin.myphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garsalin.myphoto.R;

/**
 * Only bind constructs instances. Each field is a final reference fixed at the moment bind ran.
 */
public final class FragmentZjzOrderListItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each child field holds the view found under the id of the same name. bind guarantees that
     * none of them is null.
     */
    @NonNull
    public final ImageView imageView14;

    @NonNull
    public final TextView oiBtnChange;

    @NonNull
    public final TextView oiBtnDownloadImg;

    @NonNull
    public final TextView oiBtnPay;

    @NonNull
    public final TextView oiBtnPrint;

    @NonNull
    public final TextView oiBtnResetPay;

    @NonNull
    public final TextView oiBtnShipInfo;

    @NonNull
    public final TextView oiColorTxt;

    @NonNull
    public final TextView oiCountTxt;

    @NonNull
    public final TextView oiOrderCreateAt;

    @NonNull
    public final TextView oiOrderName;

    @NonNull
    public final TextView oiOrderNo;

    @NonNull
    public final TextView oiOrderPayAt;

    @NonNull
    public final TextView oiOrderShipAddress;

    @NonNull
    public final TextView oiOrderShipName;

    @NonNull
    public final TextView oiOrderShipNo;

    @NonNull
    public final TextView oiSizeTxt;

    @NonNull
    public final TextView oiToatlCount;

    @NonNull
    public final TextView oiWHTxt;

    /**
     * Typed as the framework android.widget.GridLayout. If the view under this id belongs to any
     * other class, the implicit cast in bind throws ClassCastException. The same applies to
     * olistCenterTwo.
     */
    @NonNull
    public final GridLayout olistCenter;

    @NonNull
    public final FrameLayout olistCenterLine;

    @NonNull
    public final GridLayout olistCenterTwo;

    @NonNull
    public final LinearLayout olistTop;

    @NonNull
    public final TextView orderPrice;

    @NonNull
    public final ImageView orderStateImg;

    /**
     * Same object as rootView: bind assigns the root here rather than looking up a child.
     */
    @NonNull
    public final ConstraintLayout zjzIndexCourseItem;

    /**
     * Stores references only. All validation happens in bind before this constructor runs.
     */
    private FragmentZjzOrderListItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView14,
            @NonNull TextView oiBtnChange, @NonNull TextView oiBtnDownloadImg, @NonNull TextView oiBtnPay,
            @NonNull TextView oiBtnPrint, @NonNull TextView oiBtnResetPay, @NonNull TextView oiBtnShipInfo,
            @NonNull TextView oiColorTxt, @NonNull TextView oiCountTxt, @NonNull TextView oiOrderCreateAt,
            @NonNull TextView oiOrderName, @NonNull TextView oiOrderNo, @NonNull TextView oiOrderPayAt,
            @NonNull TextView oiOrderShipAddress, @NonNull TextView oiOrderShipName, @NonNull TextView oiOrderShipNo,
            @NonNull TextView oiSizeTxt, @NonNull TextView oiToatlCount, @NonNull TextView oiWHTxt,
            @NonNull GridLayout olistCenter, @NonNull FrameLayout olistCenterLine,
            @NonNull GridLayout olistCenterTwo, @NonNull LinearLayout olistTop, @NonNull TextView orderPrice,
            @NonNull ImageView orderStateImg, @NonNull ConstraintLayout zjzIndexCourseItem) {
        this.rootView = rootView;
        this.imageView14 = imageView14;
        this.oiBtnChange = oiBtnChange;
        this.oiBtnDownloadImg = oiBtnDownloadImg;
        this.oiBtnPay = oiBtnPay;
        this.oiBtnPrint = oiBtnPrint;
        this.oiBtnResetPay = oiBtnResetPay;
        this.oiBtnShipInfo = oiBtnShipInfo;
        this.oiColorTxt = oiColorTxt;
        this.oiCountTxt = oiCountTxt;
        this.oiOrderCreateAt = oiOrderCreateAt;
        this.oiOrderName = oiOrderName;
        this.oiOrderNo = oiOrderNo;
        this.oiOrderPayAt = oiOrderPayAt;
        this.oiOrderShipAddress = oiOrderShipAddress;
        this.oiOrderShipName = oiOrderShipName;
        this.oiOrderShipNo = oiOrderShipNo;
        this.oiSizeTxt = oiSizeTxt;
        this.oiToatlCount = oiToatlCount;
        this.oiWHTxt = oiWHTxt;
        this.olistCenter = olistCenter;
        this.olistCenterLine = olistCenterLine;
        this.olistCenterTwo = olistCenterTwo;
        this.olistTop = olistTop;
        this.orderPrice = orderPrice;
        this.orderStateImg = orderStateImg;
        this.zjzIndexCourseItem = zjzIndexCourseItem;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentZjzOrderListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null when attachToParent is false. When attachToParent is true, parent must be
     * non-null, because parent.addView is called on it.
     */
    @NonNull
    public static FragmentZjzOrderListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the return value the item's own root. With true, LayoutInflater
        // would return parent instead, and bind would search the wrong view.
        View root = inflater.inflate(R.layout.fragment_zjz_order_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The new root goes through the same checks as a root handed straight to bind, so both
        // paths fail in the same way.
        return bind(root);
    }

    @NonNull
    public static FragmentZjzOrderListItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // Every break lands at the throw after this block. For example, if imageView14 through
        // oiOrderNo are all found but oiOrderPayAt is not, id is R.id.oiOrderPayAt at the break,
        // and that is the name reported.
        missingId: {
            id = R.id.imageView14;
            // findViewById checks rootView and all of its descendants. A match nested at any depth
            // satisfies the check.
            ImageView imageView14 = rootView.findViewById(R.id.imageView14);
            if (imageView14 == null) {
                break missingId;
            }

            id = R.id.oiBtnChange;
            TextView oiBtnChange = rootView.findViewById(R.id.oiBtnChange);
            if (oiBtnChange == null) {
                break missingId;
            }

            id = R.id.oiBtnDownloadImg;
            TextView oiBtnDownloadImg = rootView.findViewById(R.id.oiBtnDownloadImg);
            if (oiBtnDownloadImg == null) {
                break missingId;
            }

            id = R.id.oiBtnPay;
            TextView oiBtnPay = rootView.findViewById(R.id.oiBtnPay);
            if (oiBtnPay == null) {
                break missingId;
            }

            id = R.id.oiBtnPrint;
            TextView oiBtnPrint = rootView.findViewById(R.id.oiBtnPrint);
            if (oiBtnPrint == null) {
                break missingId;
            }

            id = R.id.oiBtnResetPay;
            TextView oiBtnResetPay = rootView.findViewById(R.id.oiBtnResetPay);
            if (oiBtnResetPay == null) {
                break missingId;
            }

            id = R.id.oiBtnShipInfo;
            TextView oiBtnShipInfo = rootView.findViewById(R.id.oiBtnShipInfo);
            if (oiBtnShipInfo == null) {
                break missingId;
            }

            id = R.id.oiColorTxt;
            TextView oiColorTxt = rootView.findViewById(R.id.oiColorTxt);
            if (oiColorTxt == null) {
                break missingId;
            }

            id = R.id.oiCountTxt;
            TextView oiCountTxt = rootView.findViewById(R.id.oiCountTxt);
            if (oiCountTxt == null) {
                break missingId;
            }

            id = R.id.oiOrderCreateAt;
            TextView oiOrderCreateAt = rootView.findViewById(R.id.oiOrderCreateAt);
            if (oiOrderCreateAt == null) {
                break missingId;
            }

            id = R.id.oiOrderName;
            TextView oiOrderName = rootView.findViewById(R.id.oiOrderName);
            if (oiOrderName == null) {
                break missingId;
            }

            id = R.id.oiOrderNo;
            TextView oiOrderNo = rootView.findViewById(R.id.oiOrderNo);
            if (oiOrderNo == null) {
                break missingId;
            }

            id = R.id.oiOrderPayAt;
            TextView oiOrderPayAt = rootView.findViewById(R.id.oiOrderPayAt);
            if (oiOrderPayAt == null) {
                break missingId;
            }

            id = R.id.oiOrderShipAddress;
            TextView oiOrderShipAddress = rootView.findViewById(R.id.oiOrderShipAddress);
            if (oiOrderShipAddress == null) {
                break missingId;
            }

            id = R.id.oiOrderShipName;
            TextView oiOrderShipName = rootView.findViewById(R.id.oiOrderShipName);
            if (oiOrderShipName == null) {
                break missingId;
            }

            id = R.id.oiOrderShipNo;
            TextView oiOrderShipNo = rootView.findViewById(R.id.oiOrderShipNo);
            if (oiOrderShipNo == null) {
                break missingId;
            }

            id = R.id.oiSizeTxt;
            TextView oiSizeTxt = rootView.findViewById(R.id.oiSizeTxt);
            if (oiSizeTxt == null) {
                break missingId;
            }

            id = R.id.oiToatlCount;
            TextView oiToatlCount = rootView.findViewById(R.id.oiToatlCount);
            if (oiToatlCount == null) {
                break missingId;
            }

            id = R.id.oiWHTxt;
            TextView oiWHTxt = rootView.findViewById(R.id.oiWHTxt);
            if (oiWHTxt == null) {
                break missingId;
            }

            id = R.id.olistCenter;
            GridLayout olistCenter = rootView.findViewById(R.id.olistCenter);
            if (olistCenter == null) {
                break missingId;
            }

            id = R.id.olistCenterLine;
            FrameLayout olistCenterLine = rootView.findViewById(R.id.olistCenterLine);
            if (olistCenterLine == null) {
                break missingId;
            }

            id = R.id.olistCenterTwo;
            GridLayout olistCenterTwo = rootView.findViewById(R.id.olistCenterTwo);
            if (olistCenterTwo == null) {
                break missingId;
            }

            id = R.id.olistTop;
            LinearLayout olistTop = rootView.findViewById(R.id.olistTop);
            if (olistTop == null) {
                break missingId;
            }

            id = R.id.orderPrice;
            TextView orderPrice = rootView.findViewById(R.id.orderPrice);
            if (orderPrice == null) {
                break missingId;
            }

            id = R.id.orderStateImg;
            ImageView orderStateImg = rootView.findViewById(R.id.orderStateImg);
            if (orderStateImg == null) {
                break missingId;
            }

            // This cast and the one in the constructor call act on the same object, so
            // zjzIndexCourseItem and rootView are identical.
            ConstraintLayout zjzIndexCourseItem = (ConstraintLayout) rootView;

            // Arguments must follow the constructor's parameter order. Many neighbouring
            // parameters are TextViews, and swapping two of them would compile and silently bind
            // the wrong views.
            return new FragmentZjzOrderListItemBinding((ConstraintLayout) rootView, imageView14, oiBtnChange,
                    oiBtnDownloadImg, oiBtnPay, oiBtnPrint, oiBtnResetPay, oiBtnShipInfo, oiColorTxt, oiCountTxt,
                    oiOrderCreateAt, oiOrderName, oiOrderNo, oiOrderPayAt, oiOrderShipAddress, oiOrderShipName,
                    oiOrderShipNo, oiSizeTxt, oiToatlCount, oiWHTxt, olistCenter, olistCenterLine, olistCenterTwo,
                    olistTop, orderPrice, orderStateImg, zjzIndexCourseItem);
        }
        // getResourceName returns "package:type/entry", so a missing orderPrice gives "Missing
        // required view with ID: com.garsalin.myphoto:id/orderPrice".
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing rather than returning null gives callers either a complete binding or an
        // exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
