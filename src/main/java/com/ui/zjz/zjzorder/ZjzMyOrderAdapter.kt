/*
 * Binds a list of photo orders to RecyclerView rows. Each row shows price, size, background
 * colour, counts, order numbers and timestamps, optional shipping details, a status icon and
 * action buttons. Each button's visibility and click handler come from the order's column entries.
 * Package changes and shipping info open a CommonDialog, downloads fetch and save the photo on a
 * worker thread, and pay requests are forwarded to the host. The host registers
 * OnChangePkgListener through setOnChangePkgListener; until then those calls are dropped. The
 * adapter reads rows straight from the ArrayList it was given, by position.
 */
package com.ui.zjz.zjzorder

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.dorririx.BitmapHelper
import com.dorririx.CameraBitmapHelper
import com.ui.zjz.models.AmDataOrder
import com.garsalin.myphoto.R
import com.pelrorio.kakaxicm.baselib.uitils.MainThreadUtils

import java.util.ArrayList

class ZjzMyOrderAdapter(val data: ArrayList<AmDataOrder>, val content: Context, val ac: Activity): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var chooseVip = false
    /**
     * Null until setOnChangePkgListener is called; every use goes through ?., so change and pay
     * events with no listener are silently skipped.
     */
    private var pkgListener: OnChangePkgListener? = null

    /**
     * attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
     * only so the layout params resolve.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderViewHolder {
        val view =
                LayoutInflater.from(parent.context).inflate(R.layout.fragment_zjz_order_list_item, parent, false)
        return OrderViewHolder(view)
    }
    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The cast holds because onCreateViewHolder is the only creator of holders here and it
        // always returns an OrderViewHolder.
        val orderHolder: OrderViewHolder = holder as OrderViewHolder;
        // 变量
        val itemData = data[position]
        // 基础内容
        orderHolder.price.text = "¥${itemData.pay_amount_desc}"
        orderHolder.oiSizeTxt.text = itemData.size_name
        orderHolder.oiWHTxt.text = itemData.photo_size
        orderHolder.oiCountTxt.text = "${itemData.photo_amount}张/版"
        // A background_id of 0 shows a fixed white label; any other id shows the name the order
        // carries.
        orderHolder.oiColorTxt.text = if (itemData.background_id == 0) "白色" else itemData.background_name
        orderHolder.oiToatlCount.text = "${itemData.count}"
        orderHolder.oiOrderNo.text = itemData.order_no
        orderHolder.oiOrderCreateAt.text = itemData.created_at
        orderHolder.oiOrderPayAt.text = itemData.updated_at
        // is_buy_member equal to 1 appends the membership suffix to the package name, e.g. "A"
        // becomes "A+会员"; other values show the name alone.
        orderHolder.oiOrderName.text = if (itemData.is_buy_member == 1) "${itemData.package_name}+会员" else  itemData.package_name

        // 物流信息
        if (itemData.ship != null) {
            // The shipping block is hidden for orders without ship, so a recycled row never keeps
            // another order's address.
            orderHolder.olistCenterTwo.visibility = View.VISIBLE
            orderHolder.oiOrderShipName.text = itemData.ship?.express_channel?.toString()
            orderHolder.oiOrderShipNo.text = itemData.ship?.express_channel_no?.toString()
            orderHolder.oiOrderShipAddress.text = "${itemData.ship?.receiver_address}${itemData.ship?.receiver_address_detail}"

        } else {
            orderHolder.olistCenterTwo.visibility = View.GONE
        }
        // Only statuses 1 to 4 set an icon; any other value leaves whatever image the recycled row
        // last showed.
        when(itemData.status){
            1-> orderHolder.orderStateImg.setImageResource(R.drawable.order_waiting_pay)
            2-> orderHolder.orderStateImg.setImageResource(R.drawable.order_progress)
            3-> orderHolder.orderStateImg.setImageResource(R.drawable.order_close)
            4-> orderHolder.orderStateImg.setImageResource(R.drawable.order_success)
        }
        // 按钮显示
        for(item in itemData.column){
            when(item.key){
                "paper_button" -> {}
                "update_button" -> {
                    orderHolder.oiBtnChange.visibility = if(item.show) View.VISIBLE else View.GONE
                    orderHolder.oiBtnChange.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(p0: View?) {
                            // The dialog opens in packageInfo mode with the order id, current
                            // package id and member flag, all as strings.
                            val dialog =  CommonDialog(content,ac, "packageInfo", itemData.id.toString(), itemData.package_id.toString(), itemData.is_buy_member.toString())
                            dialog.setTitle("套餐信息").setSingle(true)
                                .setOnClickBottomListener(object : CommonDialog.OnClickBottomListener {
                                    override fun onPositiveClick() {
                                        val orderId = dialog.infoKey
                                        val defId = dialog.currentPkgId
                                        val isBuyVip = if (dialog.chooseVip) 1 else 0
                                        // 有变化则调用
                                        if (itemData.package_id.toString() != defId || itemData.is_buy_member.toString() != isBuyVip.toString()) {
                                            pkgListener?.onChange(orderId,defId,isBuyVip.toString())
                                        }
                                        // Dismissed whether or not a change was reported.
                                        dialog.dismiss()
                                    }
                                }).show()
                        }
                    })
                }
                "download_button" -> {
                    orderHolder.oiBtnDownloadImg.visibility = if(item.show) View.VISIBLE else View.GONE
                    orderHolder.oiBtnDownloadImg.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(p0: View) {
                            // 下载图片
                            Thread {
                                // photo_pixel is expected as width*height, e.g. "295*413" yields
                                // width 295 and height 413 for getNewImg; a value without two
                                // numeric parts throws, and the handler below reports it.
                                val arr = itemData.size.photo_pixel.split("*");
                                val photo = Glide.with(p0.context)
                                        .asBitmap()
                                        .load(itemData.product.oss_url)
                                        .submit().get();
                                val result = BitmapHelper.getNewImg(photo, arr[0].toInt(), arr[1].toInt())
                                // The false flag and both callbacks go to the saver; success shows
                                // the saved path and elapsed time, failure shows the error text,
                                // both using the clicked view's context.
                                CameraBitmapHelper.savePicResult(result, false, {path, costTime ->
                                    Toast.makeText(p0.context, "图片保存成功！ 保存路径：${path} 耗时：${costTime}", Toast.LENGTH_SHORT).show()
                                }, {errMessage: String ->
                                    Toast.makeText(p0.context, "图片保存失败！ ${errMessage}", Toast.LENGTH_SHORT).show()
                                })
                            }.apply {
                                // A failed load or a malformed size is reported, not fatal.
                                setUncaughtExceptionHandler { _, e -> MainThreadUtils.toast("图片保存失败！ ${e.message}") }
                            }.start()
                        }
                    })

                }
                "pay_button" -> {
                    orderHolder.oiBtnPay.visibility = if(item.show) View.VISIBLE else View.GONE
                    orderHolder.oiBtnPay.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(p0: View) {
                            // Only forwards the order id; the host decides how to restart payment.
                            pkgListener?.onPayAgain(itemData.id.toString())
                        }
                    })
                }
                "again_button" -> {}
                "expressage_button" -> {
                    orderHolder.oiBtnShipInfo.visibility = if(item.show) View.VISIBLE else View.GONE
                    orderHolder.oiBtnShipInfo.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(p0: View?) {
                            // expressInfo mode receives the shipping number, which is null when
                            // the order has no ship; the other two arguments are empty.
                            val dialog =  CommonDialog(content,ac, "expressInfo", itemData.ship?.express_channel_no?.toString(), "", "")
                            dialog.setTitle("物流信息").setSingle(true)
                                    .setOnClickBottomListener(object : CommonDialog.OnClickBottomListener {
                                        override fun onPositiveClick() {
                                            // The dialog is read-only here, so the positive button
                                            // just closes it.
                                            dialog.dismiss()
                                        }
                                    }).show()
                        }
                    })
                }
            }
        }
        // 照片加载
        Glide.with(holder.itemView)
            .load(itemData.product.oss_url)
            .placeholder(R.drawable.ic_baseline_photo_gray_24)
            .into(orderHolder.photoImage)
    }

    /**
     * Every child view is looked up once when the holder is created, so each bind only assigns
     * values.
     */
    class OrderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val photoImage : ImageView = itemView.findViewById(R.id.imageView14)
        val price: TextView = itemView.findViewById(R.id.orderPrice)
        val oiSizeTxt: TextView = itemView.findViewById(R.id.oiSizeTxt)
        val oiWHTxt: TextView = itemView.findViewById(R.id.oiWHTxt)
        val oiCountTxt: TextView = itemView.findViewById(R.id.oiCountTxt)
        val oiColorTxt: TextView = itemView.findViewById(R.id.oiColorTxt)
        val oiToatlCount: TextView = itemView.findViewById(R.id.oiToatlCount)
        val oiOrderNo: TextView = itemView.findViewById(R.id.oiOrderNo)
        val oiOrderCreateAt: TextView = itemView.findViewById(R.id.oiOrderCreateAt)
        val oiOrderPayAt: TextView = itemView.findViewById(R.id.oiOrderPayAt)
        val oiOrderName: TextView = itemView.findViewById(R.id.oiOrderName)
        val oiOrderShipName: TextView = itemView.findViewById(R.id.oiOrderShipName)
        val oiOrderShipNo: TextView = itemView.findViewById(R.id.oiOrderShipNo)
        val oiOrderShipAddress: TextView = itemView.findViewById(R.id.oiOrderShipAddress)

        val oiBtnDownloadImg: TextView = itemView.findViewById(R.id.oiBtnDownloadImg)
        val oiBtnPrint: TextView = itemView.findViewById(R.id.oiBtnPrint)
        val oiBtnChange: TextView = itemView.findViewById(R.id.oiBtnChange)
        val oiBtnPay: TextView = itemView.findViewById(R.id.oiBtnPay)
        val oiBtnResetPay: TextView = itemView.findViewById(R.id.oiBtnResetPay)
        val oiBtnShipInfo: TextView = itemView.findViewById(R.id.oiBtnShipInfo)

        val olistCenterTwo: GridLayout = itemView.findViewById(R.id.olistCenterTwo)
        val orderStateImg: ImageView = itemView.findViewById(R.id.orderStateImg)
    }
    /**
     * Replaces any earlier listener; call it before rows can be clicked for change and pay events
     * to arrive.
     */
    fun setOnChangePkgListener(listener: OnChangePkgListener){
        this.pkgListener = listener
    }
    /**
     * All arguments are strings; isVip is "1" or "0", taken from the dialog's chooseVip.
     */
    interface OnChangePkgListener {
        fun onChange(orderId: String, pkgId: String, isVip: String)
        fun onPayAgain(orderId: String)
    }
}
