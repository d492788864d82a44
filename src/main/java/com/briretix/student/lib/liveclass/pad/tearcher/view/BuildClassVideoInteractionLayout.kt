/*
 * Offers a pick list of video interaction modes for class setup: one-to-one, one-to-six,
 * one-to-twelve, and high and super one-to-one. Construction inflates the layout, binds each row's
 * container, icon and label, clears every selection, wires clicks and hides the rows
 * BuildClassOperation reports as unavailable. A click moves the single highlight to the tapped row
 * and passes that row's VIDEO_INDEX_* and VIDEO_TYPE_* to the listener registered with setInter.
 * initSelect restores the highlight from the number saved in SpUtil.
 */
package com.briretix.student.lib.liveclass.pad.tearcher.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.briretix.yxt.util.SpUtil

import com.briretix.student.lib.R
import com.briretix.student.lib.liveclass.pad.tearcher.BuildClassOperation
import com.briretix.student.lib.liveclass.pad.tearcher.BuildClassOperation.Companion.VIDEO_INDEX_ONE
import com.briretix.student.lib.liveclass.pad.tearcher.BuildClassOperation.Companion.VIDEO_INDEX_ONE_HIGH
import com.briretix.student.lib.liveclass.pad.tearcher.BuildClassOperation.Companion.VIDEO_INDEX_ONE_SUPER
import com.briretix.student.lib.liveclass.pad.tearcher.BuildClassOperation.Companion.VIDEO_INDEX_SIX
import com.briretix.student.lib.liveclass.pad.tearcher.BuildClassOperation.Companion.VIDEO_INDEX_TWELVE
import com.briretix.student.lib.liveclass.pad.tearcher.BuildClassOperation.Companion.VIDEO_TYPE_HIGH
import com.briretix.student.lib.liveclass.pad.tearcher.BuildClassOperation.Companion.VIDEO_TYPE_NORMAL
import com.briretix.student.lib.liveclass.pad.tearcher.BuildClassOperation.Companion.VIDEO_TYPE_SUPER

/**
 * Acts as its own click listener for all five rows and dispatches on the clicked view's id.
 */
class BuildClassVideoInteractionLayout : LinearLayout, View.OnClickListener {
    /**
     * Each mode has a clickable row, an icon whose isSelected flag is the selection state that
     * onClick reads, and a label whose color mirrors that state.
     */
    var llOne2One: LinearLayout? = null
    var ivOne2One: ImageView? = null
    var llOne2Six: LinearLayout? = null
    var ivOne2Six: ImageView? = null
    var llOne212: LinearLayout? = null
    var ivOne212: ImageView? = null
    var llOne2OneHigh: LinearLayout? = null
    var ivOne2OneHigh: ImageView? = null
    var llOne2OneSuper: LinearLayout? = null
    var ivOne2OneSuper: ImageView? = null
    var tvOne2One: TextView? = null
    var tvOne2Six: TextView? = null
    var tvOne212: TextView? = null
    var tvOne2OneHigh: TextView? = null
    var tvOne2OneSuper: TextView? = null
    /**
     * Receives mode changes; while null, clicks still move the highlight but nothing is reported.
     */
    var videoInteractionSet: VideoInteractionSet? = null

    constructor(context: Context) : super(context) {
        // Inflating with this as root attaches the layout's children, so the findViewById calls in
        // initView can find them.
        LayoutInflater.from(context).inflate(R.layout.layout_build_class_video_set, this)
        initView()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        LayoutInflater.from(context).inflate(R.layout.layout_build_class_video_set, this)
        initView()
    }

    /**
     * Runs from both constructors after inflation; the lookups must come before unSelectedAll and
     * the listener setup, which act on the bound fields.
     */
    fun initView() {
        llOne2One = findViewById(R.id.llOne2One)
        ivOne2One = findViewById(R.id.ivOne2One)
        llOne2Six = findViewById(R.id.llOne2Six)
        ivOne2Six = findViewById(R.id.ivOne2Six)
        llOne212 = findViewById(R.id.llOne212)
        ivOne212 = findViewById(R.id.ivOne212)
        llOne2OneHigh = findViewById(R.id.llOne2OneHigh)
        ivOne2OneHigh = findViewById(R.id.ivOne2OneHigh)
        llOne2OneSuper = findViewById(R.id.llOne2OneSuper)
        ivOne2OneSuper = findViewById(R.id.ivOne2OneSuper)
        tvOne2One = findViewById(R.id.tvOne2One)
        tvOne2Six = findViewById(R.id.tvOne2Six)
        tvOne212 = findViewById(R.id.tvOne212)
        tvOne2OneHigh = findViewById(R.id.tvOne2OneHigh)
        tvOne2OneSuper = findViewById(R.id.tvOne2OneSuper)

        //初始化
        unSelectedAll()
        llOne2One?.setOnClickListener(this)
        llOne2Six?.setOnClickListener(this)
        llOne212?.setOnClickListener(this)
        llOne2OneHigh?.setOnClickListener(this)
        llOne2OneSuper?.setOnClickListener(this)
        // Hide the modes that are not available
        if(!BuildClassOperation.video1to1()){
            llOne2One?.visibility = View.GONE
        }
        if(!BuildClassOperation.video1to6()){
            llOne2Six?.visibility = View.GONE
        }
        if(!BuildClassOperation.video1to12()){
            llOne212?.visibility = View.GONE
        }
        if(!BuildClassOperation.video1to1High()){
            llOne2OneHigh?.visibility = View.GONE
        }
        if(!BuildClassOperation.video1to1Super()){
            llOne2OneSuper?.visibility = View.GONE
        }
    }



    /**
     * Resets every icon to unselected and every label to the lighter grey; the null-safe calls
     * skip any view the lookups did not find.
     */
    fun unSelectedAll() {
        ivOne2One?.isSelected = false
        ivOne2Six?.isSelected = false
        ivOne212?.isSelected = false
        ivOne2OneHigh?.isSelected = false
        ivOne2OneSuper?.isSelected = false
        tvOne2One?.setTextColor(Color.parseColor("#666666"))
        tvOne2Six?.setTextColor(Color.parseColor("#666666"))
        tvOne212?.setTextColor(Color.parseColor("#666666"))
        tvOne2OneHigh?.setTextColor(Color.parseColor("#666666"))
        tvOne2OneSuper?.setTextColor(Color.parseColor("#666666"))

    }

    /**
     * Clearing all rows first keeps at most one selected; the tapped icon then becomes selected
     * and its label turns the darker grey.
     */
    fun setSelected(view: View, tv: TextView) {
        unSelectedAll()
        view.isSelected = true
        tv.setTextColor(Color.parseColor("#333333"))
    }

    /**
     * The !! accesses assume the layout holds every bound view and throw if one is missing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.llOne2One -> {
                // Tapping the mode that is already selected returns early, so the listener hears
                // only real changes.
                if (ivOne2One!!.isSelected)
                    return
                setSelected(ivOne2One!!, tvOne2One!!)
                // The option's VIDEO_INDEX_*, the same numbering initSelect reads from SpUtil, and
                // its sharpness.
                videoInteractionSet?.videoSet(VIDEO_INDEX_ONE, VIDEO_TYPE_NORMAL)
            }
            R.id.llOne2Six -> {
                if (ivOne2Six!!.isSelected)
                    return
                setSelected(ivOne2Six!!, tvOne2Six!!)
                videoInteractionSet?.videoSet(VIDEO_INDEX_SIX, VIDEO_TYPE_NORMAL)
            }
            R.id.llOne212 -> {
                if (ivOne212!!.isSelected)
                    return
                setSelected(ivOne212!!, tvOne212!!)
                videoInteractionSet?.videoSet(VIDEO_INDEX_TWELVE, VIDEO_TYPE_NORMAL)
            }
            R.id.llOne2OneHigh -> {
                if (ivOne2OneHigh!!.isSelected)
                    return
                setSelected(ivOne2OneHigh!!, tvOne2OneHigh!!)
                videoInteractionSet?.videoSet(VIDEO_INDEX_ONE_HIGH, VIDEO_TYPE_HIGH)
            }
            R.id.llOne2OneSuper -> {
                if (ivOne2OneSuper!!.isSelected)
                    return
                setSelected(ivOne2OneSuper!!, tvOne2OneSuper!!)
                videoInteractionSet?.videoSet(VIDEO_INDEX_ONE_SUPER, VIDEO_TYPE_SUPER)
            }
        }
    }

    /**
     * Receives the chosen VIDEO_INDEX_* constant as number and its VIDEO_TYPE_* constant as value;
     * only the high and super one-to-one rows pass a type other than VIDEO_TYPE_NORMAL.
     */
    interface VideoInteractionSet {
        fun videoSet(number: Int, value: Int)
    }

    /**
     * Must be called before the user taps, since clicks made earlier are not reported later.
     */
    fun setInter(videoInteractionSet: VideoInteractionSet) {
        this.videoInteractionSet = videoInteractionSet
    }

    /**
     * Marks the stored mode without clearing the others, so it relies on the all-clear done in
     * initView. A stored number that matches no VIDEO_INDEX_* case leaves nothing selected, and a
     * match is marked even if that row was hidden. It does not notify the listener.
     */
    fun initSelect() {
        when(SpUtil.getVideoInteractionNumber()){
            VIDEO_INDEX_ONE -> {
                ivOne2One?.isSelected = true
                tvOne2One?.setTextColor(Color.parseColor("#333333"))
            }
            VIDEO_INDEX_SIX -> {
                ivOne2Six?.isSelected = true
                tvOne2Six?.setTextColor(Color.parseColor("#333333"))
            }
            VIDEO_INDEX_TWELVE -> {
                ivOne212?.isSelected = true
                tvOne212?.setTextColor(Color.parseColor("#333333"))
            }
            VIDEO_INDEX_ONE_HIGH -> {
                ivOne2OneHigh?.isSelected = true
                tvOne2OneHigh?.setTextColor(Color.parseColor("#333333"))
            }
            VIDEO_INDEX_ONE_SUPER -> {
                ivOne2OneSuper?.isSelected = true
                tvOne2OneSuper?.setTextColor(Color.parseColor("#333333"))
            }
        }
    }
}
