/*
 * Central feature checks and constants for creating a class. Static helpers forward each check to
 * OrgSettingUtil, except canBuildClass, 1-to-1 and 1-to-6, which ask the application. The
 * constants cover class types, on-stage counts, video option indexes and sharpness types,
 * recording modes, and refresh keys. The instance methods combine the audio, video and live checks
 * into a bit mask, a count and a single default class type.
 */
package com.briretix.student.lib.liveclass.pad.tearcher

import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.util.orgsetting.OrgSettingUtil

class BuildClassOperation {
	companion object{
		fun isSupportAudio() = OrgSettingUtil.getInstance().isSupportAudioClass

		fun isSupportVideo() = OrgSettingUtil.getInstance().isSupportVideoClass

		fun isSupportTeacher() = OrgSettingUtil.getInstance().isSupportTeacher

		fun canBuildClass() = MainApplication.getApplication().canBuildClass()

		/**
		 * Unlike the other video checks, 1-to-1 and 1-to-6 availability comes from the application
		 * object.
		 */
		fun video1to1() = MainApplication.getApplication().video1to1();

		fun video1to6() = MainApplication.getApplication().video1to6();

		fun video1to12() = OrgSettingUtil.getInstance().video1to12();

		fun video1to1High() = OrgSettingUtil.getInstance().video1to1High()

		fun video1to1Super() = OrgSettingUtil.getInstance().video1to1Super()

		fun enableVideoHighFluency() = OrgSettingUtil.getInstance().enableVideoHighFluency()

		fun enableVideoSupperFluency() = OrgSettingUtil.getInstance().enableVideoSupperFluency()



		fun supportRecordHead() = OrgSettingUtil.getInstance().supportRecordHead()

		fun supportRecordClass() = OrgSettingUtil.getInstance().supportRecordClass()

		fun isDisableCreateTag() = OrgSettingUtil.getInstance().isDisableCreateTag

		const val TYPE_AUDIO_CLASS = 1
		const val TYPE_VIDEO_CLASS = 2
		const val TYPE_LIVE_CLASS = 3

		const val BUILD_CLASS_OMO_OPEN = 0
		const val BUILD_CLASS_OMO_CLOSE = 1

		const val ONSTAGE_NUM_ONE = 1
		const val ONSTAGE_NUM_SIX = 6
		const val ONSTAGE_NUM_TWELVE = 12

		const val REQUEST_RECORD_AVATOR = "screen"


		const val AUDIO_ONLINE_ONE = 1
		const val AUDIO_ONLINE_MULTI = 6
		/**
		 * These values are also positions in CreateClassViewModel's parallel arrays, so changing
		 * them means reordering those arrays.
		 */
		const val VIDEO_INDEX_ONE = 0
		const val VIDEO_INDEX_SIX = 1
		const val VIDEO_INDEX_TWELVE = 2
		const val VIDEO_INDEX_ONE_HIGH = 3
		/**
		 * Each fluency sharpness type is one higher than its quality type: 20 and 21, 30 and 31.
		 */
		const val VIDEO_TYPE_HIGH = 20
		const val VIDEO_INDEX_ONE_SUPER = 4
		const val VIDEO_TYPE_SUPER = 30

		const val VIDEO_INDEX_ONE_HIGH_FLUENCY = 5
		const val VIDEO_TYPE_HIGH_FLUENCY = 21

		const val VIDEO_INDEX_ONE_SUPER_FLUENCY = 6
		const val VIDEO_TYPE_SUPER_FLUENCY = 31

		const val VIDEO_TYPE_NORMAL = 10;

		const val RECORD_HEAD_NO = 1
		const val RECORD_HEAD_TEACHER = 2
		const val RECORD_HEAD_ASSISTANT = 3
		const val RECORD_CLASS = 4
		const val RECORD_ONLY_TEACHER_HEADER = 5


		const val REFRESH = "refreshList"
		const val REFRESH_HISTORYLIST = "refreshHistoryList"
	}

	// Bit flags: 0x01 audio class, 0x02 video class
	fun classPermissions(): Int {
		// Example: audio and video both supported gives 0x01 + 0x02 = 3. Each bit is added at most
		// once, so the sum equals a bitwise OR.
		var permissions = 0
		if (isSupportAudio()) {
			permissions += 0x01
		}

		if (isSupportVideo()) {
			permissions += 0x02
		}

		return permissions
	}

	/**
	 * Counts how many of audio, video and live classes are enabled, from 0 to 3. Live is read
	 * directly through OrgSettingUtil.enableLive.
	 */
	fun supportClassCount(): Int {
		var count = 0
		if (isSupportAudio()) {
			count += 1
		}
		if (isSupportVideo()) {
			count += 1
		}
		if (OrgSettingUtil.getInstance().enableLive()) {
			count += 1
		}
		return count
	}


	fun getClassType():Int{
		// The first enabled kind wins, in the order audio, video, live. For example, audio and
		// live both enabled returns TYPE_AUDIO_CLASS (1), and none enabled returns 0.
		return when {
			isSupportAudio() -> {
				TYPE_AUDIO_CLASS
			}
			isSupportVideo() -> {
				TYPE_VIDEO_CLASS
			}
			OrgSettingUtil.getInstance().enableLive() -> {
				TYPE_LIVE_CLASS
			}
			else -> {
				0
			}
		}
	}
}
