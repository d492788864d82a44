package com.briretix.student.lib.model

/**
 * One video-seat option: its VIDEO_INDEX_* index, its name, how many seats and its sharpness.
 */
class VideoInterationBean(val index: Int, val name: String, val number: Int, val sharpness: Int) {
    var isSelected = false
}
