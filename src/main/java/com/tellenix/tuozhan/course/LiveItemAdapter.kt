/*
 * Binds each live-course entry to a row of the tz_live_item layout, showing title, teacher name
 * and avatar, a time range and a status label. convert picks one click listener per row from the
 * item's live status and attaches it to the row's container, so a tap either opens a player
 * through the app component's page navigator or shows a toast. Permission is read once per bind
 * and captured by the listener, so a later change is seen only after the row is bound again. Dates
 * go through one DateFormatter held in the companion object.
 */
package com.tellenix.tuozhan.course

import android.annotation.SuppressLint
import android.content.Context
import android.util.Pair
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.squareup.picasso.Picasso
import com.tellenix.contract.AppComponent
import com.tellenix.contract.util.ToastUtil
import com.tellenix.shell_basic.bean.LivePageBean
import com.tellenix.shell_basic.beankt.LiveEntity
import com.tellenix.tuozhan.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class LiveItemAdapter: BaseQuickAdapter<LiveEntity.LiveItem, BaseViewHolder>(R.layout.tz_live_item) {

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder?, item: LiveEntity.LiveItem) {
        holder?.run {
            val hasPermission = item.hasPermission()
            getView<TextView>(R.id.tv_live_title).text = item.title
            getView<TextView>(R.id.tv_speaker_name).text = item.teacherName
            // Inside this block `this` is the container layout, so setOnClickListener below
            // targets the whole row container, while getView calls still resolve to the holder.
            getView<ConstraintLayout>(R.id.container).run {
                getView<ImageView>(R.id.iv_teacher_icon).let {
                    // fit() sizes the image to the ImageView's bounds; the default head drawable
                    // shows while loading and when loading fails.
                    Picasso.with(it.context)
                            .load(item.teacherImgPath)
                            .placeholder(R.drawable.tz_ic_default_comment_head)
                            .error(R.drawable.tz_ic_default_comment_head)
                            .fit()
                            .into(it)
                }
                // The start and end times share one day label, e.g. a start at 09:00 and an end at
                // 10:30 on 5 March give "03月05日  09:00-10:30", with two spaces before the times.
                getView<TextView>(R.id.tv_live_time).text = "${dateFormatter.monthDayOf(item.startTime)}  ${dateFormatter.hourMinuteOf(item.startTime)}-${dateFormatter.hourMinuteOf(item.endTime)}"
                val onClickListener = getView<TextView>(R.id.tv_live_status).let {
                    // Any status other than the three matched here falls to the not-started
                    // branch.
                    when(item.liveStatus) {
                        LivePageBean.LiveStatus.LIVING -> {
                            it.text = "直播中"
                            // this@run is the container, passed as the layout whose context the
                            // handlers use for toasts and navigation.
                            View.OnClickListener { onLiveClick(hasPermission, this@LiveItemAdapter, this@run, item, it) }
                        }
                        LivePageBean.LiveStatus.PLAY_BACK_READY -> {
                            it.text = "看回放"
                            View.OnClickListener { onPlaybackClick(hasPermission, this@LiveItemAdapter, this@run, item, it) }
                        }
                        LivePageBean.LiveStatus.PLAY_BACK_PREPARING -> {
                            it.text = "回放上传中"
                            View.OnClickListener { onPlaybackPreparingClick(hasPermission, this@run, it) }
                        }
                        else -> {
                            it.text = "未开始"
                            View.OnClickListener { onNotStartedClick(this@run, it) }
                        }
                    }
                }
                setOnClickListener(onClickListener)
            }
        }
    }

    private class DateFormatter {
        fun hourMinuteOf(time: Long): String = formatHourMinute(time)
        fun monthDayOf(time: Long): String = formatMonthDay(time)
        /**
         * A new SimpleDateFormat is built on each call, so no formatter instance is shared between
         * calls; Locale.CHINA fixes the symbols, while the default time zone decides the hour
         * shown.
         */
        private fun formatHourMinute(time: Long): String = SimpleDateFormat("HH:mm", Locale.CHINA).format(Date(time))
        private fun formatMonthDay(time: Long): String = SimpleDateFormat("MM月dd日", Locale.CHINA).format(Date(time))
    }

    private fun onLiveClick(hasPermission: Boolean,
                            adapter: LiveItemAdapter,
                            layout: ConstraintLayout,
                            item: LiveEntity.LiveItem,
                            it: View) {
        // Without permission the user only gets a toast asking them to buy the course, and no
        // player opens.
        if(hasPermission) {
            adapter.startLive(layout.context, item)
        }else{
            ToastUtil.show(layout.context, "您需要购买课程才能观看")
        }
    }

    private fun onPlaybackClick(hasPermission: Boolean,
                            adapter: LiveItemAdapter,
                            layout: ConstraintLayout,
                            item: LiveEntity.LiveItem,
                            it: View) {
        if(hasPermission) {
            adapter.startPlayback(layout.context, item)
        }else{
            ToastUtil.show(layout.context, "您需要购买课程才能观看")
        }
    }

    /**
     * Both branches only show a toast, and permission decides which message appears.
     */
    private fun onPlaybackPreparingClick(hasPermission: Boolean, layout: ConstraintLayout, it: View) {
        if(hasPermission) {
            ToastUtil.show(layout.context, "回放视频正在准备中，请耐心等待")
        }else{
            ToastUtil.show(layout.context, "您需要购买课程才能观看")
        }
    }

    /**
     * Shown whatever the permission.
     */
    private fun onNotStartedClick(layout: ConstraintLayout, it: View) {
        ToastUtil.show(layout.context, "直播尚未开始")
    }

    // recordId holds comma-separated replay ids, each paired with the live address
    private fun startPlayback(context: Context, item: LiveEntity.LiveItem) {
        // Each id becomes its own pair with the same address, e.g. recordId "a,b" gives [(address,
        // a), (address, b)]; recordId must be non-null here, since !! throws otherwise.
        mutableListOf<Pair<String, String>>().apply {
            item.recordId!!.split(",").forEach {
                add(Pair.create(item.address, it))
            }
        }.let {
            AppComponent.obtain(context)
                    .pageNavigator
                    .startBokeccLiveReplay(context, item.title, it)
        }
    }

    /**
     * Passes the app's play key, the item's address, its id as a string, the signed-in user's id
     * and names, the end time, the teacher details and the product type to the navigator, which
     * opens the live player; these positional arguments must keep this order.
     */
    private fun startLive(context: Context, item: LiveEntity.LiveItem) {
        val appComponent = AppComponent.obtain(context)
        val userInfo = appComponent.appInfoBridge.userInfo
        appComponent
                .pageNavigator
                .startBokeccLive(context,
                        appComponent.appStaticConfig.bokeccPlayApiKey,
                        item.address,
                        "123456",
                        null,
                        item.id.toString(),
                        userInfo.userId,
                        userInfo.username,
                        userInfo.nickName,
                        item.endTime,
                        item.teacherImgPath,
                        item.teacherName,
                        appComponent.appInfoBridge.productInfo.productType,
                        false)
    }

    companion object {
        /**
         * One instance is shared by every adapter instance, and it holds no state.
         */
        private val dateFormatter = DateFormatter()
    }
}
