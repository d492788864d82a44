/*
 * Builds the list of video interaction options offered when creating a class and picks which one
 * is shown as selected. Each option is added only when its BuildClassOperation feature check
 * passes, and is built from four parallel arrays looked up by its VIDEO_INDEX constant. The
 * selection comes from the interaction index stored in SpUtil. If that option is not offered, it
 * falls back to the 1-to-6 option when that feature is on, and otherwise to 1-to-1. The list is
 * built once in init and rebuilt on every later call to getVideoInterations, reusing the same
 * ArrayList.
 */
package com.briretix.student.lib.liveclass

import cn.briretix.yxt.util.ObjectUtils
import cn.briretix.yxt.util.SpUtil
import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.R
import com.briretix.student.lib.base.BaseViewModel
import com.briretix.student.lib.liveclass.pad.tearcher.BuildClassOperation
import com.briretix.student.lib.liveclass.pad.tearcher.BuildClassOperation.Companion.ONSTAGE_NUM_ONE
import com.briretix.student.lib.liveclass.pad.tearcher.BuildClassOperation.Companion.ONSTAGE_NUM_SIX
import com.briretix.student.lib.liveclass.pad.tearcher.BuildClassOperation.Companion.ONSTAGE_NUM_TWELVE
import com.briretix.student.lib.liveclass.pad.tearcher.BuildClassOperation.Companion.VIDEO_INDEX_ONE
import com.briretix.student.lib.liveclass.pad.tearcher.BuildClassOperation.Companion.VIDEO_INDEX_ONE_HIGH
import com.briretix.student.lib.liveclass.pad.tearcher.BuildClassOperation.Companion.VIDEO_INDEX_ONE_HIGH_FLUENCY
import com.briretix.student.lib.liveclass.pad.tearcher.BuildClassOperation.Companion.VIDEO_INDEX_ONE_SUPER
import com.briretix.student.lib.liveclass.pad.tearcher.BuildClassOperation.Companion.VIDEO_INDEX_ONE_SUPER_FLUENCY
import com.briretix.student.lib.liveclass.pad.tearcher.BuildClassOperation.Companion.VIDEO_INDEX_SIX
import com.briretix.student.lib.liveclass.pad.tearcher.BuildClassOperation.Companion.VIDEO_INDEX_TWELVE
import com.briretix.student.lib.liveclass.pad.tearcher.BuildClassOperation.Companion.VIDEO_TYPE_HIGH
import com.briretix.student.lib.liveclass.pad.tearcher.BuildClassOperation.Companion.VIDEO_TYPE_HIGH_FLUENCY
import com.briretix.student.lib.liveclass.pad.tearcher.BuildClassOperation.Companion.VIDEO_TYPE_NORMAL
import com.briretix.student.lib.liveclass.pad.tearcher.BuildClassOperation.Companion.VIDEO_TYPE_SUPER
import com.briretix.student.lib.liveclass.pad.tearcher.BuildClassOperation.Companion.VIDEO_TYPE_SUPER_FLUENCY
import com.briretix.student.lib.model.VideoInterationBean

class CreateClassViewModel : BaseViewModel() {
    /**
     * Null until init runs. After that, the same instance is refilled on each rebuild, so a caller
     * holding the returned list sees later rebuilds.
     */
    private var mInteractionChoices : ArrayList<VideoInterationBean>? = null
    /**
     * Looked up by VIDEO_INDEX value, so the resource array needs at least seven entries in the
     * same order as the arrays below.
     */
    private val mInteractionNames = MainApplication.getApplication().applicationContext.resources.getStringArray(R.array.class_interaction_number)
    /**
     * Position i holds the data for VIDEO_INDEX value i. Because those constants run 0 to 6 in
     * this order, each entry equals its own position.
     */
    private val mInteractionIndexs = arrayOf(VIDEO_INDEX_ONE, VIDEO_INDEX_SIX, VIDEO_INDEX_TWELVE, VIDEO_INDEX_ONE_HIGH,
        VIDEO_INDEX_ONE_SUPER, VIDEO_INDEX_ONE_HIGH_FLUENCY, VIDEO_INDEX_ONE_SUPER_FLUENCY)
    /**
     * Only the 1-to-6 and 1-to-12 options put more than one person on stage. Every quality variant
     * is 1-to-1.
     */
    private val mInteractionNumbers = arrayOf(ONSTAGE_NUM_ONE, ONSTAGE_NUM_SIX, ONSTAGE_NUM_TWELVE,
        ONSTAGE_NUM_ONE, ONSTAGE_NUM_ONE, ONSTAGE_NUM_ONE, ONSTAGE_NUM_ONE)
    /**
     * The three options that differ by on-stage count use normal sharpness. The last four map to
     * the high, super, high-fluency and super-fluency types.
     */
    private val mInteractionSharpness = arrayOf(VIDEO_TYPE_NORMAL, VIDEO_TYPE_NORMAL, VIDEO_TYPE_NORMAL, VIDEO_TYPE_HIGH,
        VIDEO_TYPE_SUPER, VIDEO_TYPE_HIGH_FLUENCY, VIDEO_TYPE_SUPER_FLUENCY)

    /**
     * Fills the choices at construction so getCurVideoInteration has a list to search right away.
     */
    init{
        getVideoInterations()
    }

    fun getVideoInterations(): List<VideoInterationBean>? {
        // A missing or empty list gets a new instance. A filled one is cleared in place, so
        // references handed out earlier stay valid.
        if (mInteractionChoices.isNullOrEmpty()) {
            mInteractionChoices = ArrayList()
        } else {
            mInteractionChoices!!.clear()
        }
        if (BuildClassOperation.video1to1()) {
            mInteractionChoices!!.add(getVideoInteration(VIDEO_INDEX_ONE))
        }
        if (BuildClassOperation.video1to6()) {
            mInteractionChoices!!.add(getVideoInteration(VIDEO_INDEX_SIX))
        }

        if (BuildClassOperation.video1to12()) {
            mInteractionChoices!!.add(getVideoInteration(VIDEO_INDEX_TWELVE))
        }
        if(BuildClassOperation.video1to1High()){
            mInteractionChoices!!.add(getVideoInteration(VIDEO_INDEX_ONE_HIGH))
        }

        if(BuildClassOperation.video1to1Super()){
            mInteractionChoices!!.add(getVideoInteration(VIDEO_INDEX_ONE_SUPER))
        }
        if(BuildClassOperation.enableVideoHighFluency()){
            mInteractionChoices!!.add(getVideoInteration(VIDEO_INDEX_ONE_HIGH_FLUENCY))
        }
        if(BuildClassOperation.enableVideoSupperFluency()){
            mInteractionChoices!!.add(getVideoInteration(VIDEO_INDEX_ONE_SUPER_FLUENCY))
        }
        // Fresh beans are created on every rebuild, so at most one carries isSelected. Nothing is
        // marked when no option matches.
        getCurVideoInteration()?.isSelected = true
        return mInteractionChoices
    }

    fun getCurVideoInteration(): VideoInterationBean? {
        var  videoInteractionNumber =  SpUtil.getVideoInteractionNumber();
        // A negative stored value is treated as no saved choice, and the default option is used
        // instead.
        if(videoInteractionNumber < 0 ){
            videoInteractionNumber = if (BuildClassOperation.video1to6()) VIDEO_INDEX_SIX else VIDEO_INDEX_ONE
        }
        var currentSelect : VideoInterationBean? = null
        if(mInteractionChoices != null){
            // Each option is added at most once, so at most one bean can match the stored index.
            for (bean in mInteractionChoices!!) {
                if(videoInteractionNumber == bean.index){
                    currentSelect = bean
                }
            }
        }
        if(currentSelect != null){
            return currentSelect
        }
        // Fall back to the default option's position in the choice list, none when it is not offered
        val defaultIndex = if(BuildClassOperation.video1to6()) VIDEO_INDEX_SIX else VIDEO_INDEX_ONE
        // Example: 1-to-6 and 1-to-1 are both off and only 1-to-12 is offered. The default is then
        // 0, indexOfFirst gives -1, and that position goes to ObjectUtils.isOutOfBounds, so the
        // result stays null.
        val defaultPosition = mInteractionChoices?.indexOfFirst { it.index == defaultIndex } ?: -1
        if (!ObjectUtils.isOutOfBounds(mInteractionChoices, defaultPosition)) {
            currentSelect =  mInteractionChoices?.get(defaultPosition)
        }
        return currentSelect
    }

    /**
     * Reads all four parallel arrays at the same position. The index must be one of the
     * VIDEO_INDEX constants, or an array lookup throws.
     */
    private fun getVideoInteration(index: Int): VideoInterationBean {
        return VideoInterationBean(
            mInteractionIndexs[index],
            mInteractionNames[index],
            mInteractionNumbers[index],
            mInteractionSharpness[index]
        )
    }
}
