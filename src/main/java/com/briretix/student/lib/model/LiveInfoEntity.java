/*
 * Holds the data for one live session, as a mix of public fields and private fields behind getters
 * and setters. Several checks derive state instead of storing it. mediaType is read either as bit
 * flags or as a type code in its low five bits, and videoSource picks scene or screen. startTime
 * and endTime are compared with the current clock in milliseconds, so the results of canStart and
 * isEnd change as time passes.
 */
package com.briretix.student.lib.model;

import java.util.List;

public class LiveInfoEntity {
    public Integer priceUserNum;
    public int teacher;
    public String teacherName;
    public String teacherLoginName;
    private long orgId;
    public int roleType;
    private int taskGen;

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    private int taskType;

    public boolean getOmo() {
        return omo;
    }

    public void setOmo(boolean omo) {
        this.omo = omo;
    }

    private boolean omo;

    public int getSharpness() {
        return sharpness;
    }

    public void setSharpness(int sharpness) {
        this.sharpness = sharpness;
    }

    private int sharpness;

    public int getTaskGen() {
        return taskGen;
    }

    public void setTaskGen(int taskGen) {
        this.taskGen = taskGen;
    }

    public long getOrgId() {
        return orgId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public String getRecordAvator() {
        return recordAvator;
    }

    public void setRecordAvator(String recordAvator) {
        this.recordAvator = recordAvator;
    }

    private String recordAvator;

    public boolean isVideo() {
        // Bit value 2 marks video; a mediaType of 3 sets both this bit and the audio bit, so
        // isVideo and isAudio can both be true.
        return (this.mediaType & 2) != 0;
    }

    public boolean isAudio() {
        return (this.mediaType & 1) != 0;
    }

    public boolean canStart() {
        // Division truncates toward zero: a start 10 min 59 s away gives 10 and false, 9 min 59 s
        // gives 9 and true, and a start already past gives a negative count and true.
        long min = (this.startTime - System.currentTimeMillis()) / 1000 / 60;          //距离开始的分钟数
        return min < 10;
    }

    private String descp;
    private long endTime;
    private List<Integer> groupIds;
    private int id;
    private int mediaType;
    private int productId;
    private long startTime;
    private String topic;
    private int vendorType;
    private int videoSource;//1：实景直播;  2:录屏直播
    /**
     * These values are compared with videoSource; its default of 0 matches neither, so isRealLive
     * and isScreenLive both return false until it is set.
     */
    public static interface VideoSourceType{
        int SCENE = 1;
        int SCREEN = 2;
    }
    /**
     * Stays -100 until a setter call replaces it.
     */
    private int assistantId = -100;
    private boolean isStoped;

    public String getDescp() {
        return descp;
    }

    public void setDescp(String descp) {
        this.descp = descp;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public List<Integer> getGroupIds() {
        return groupIds;
    }

    public void setGroupIds(List<Integer> groupIds) {
        this.groupIds = groupIds;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getTeacher() {
        return teacher;
    }

    public void setTeacher(int teacher) {
        this.teacher = teacher;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public int getVendorType() {
        return vendorType;
    }

    public void setVendorType(int vendorType) {
        this.vendorType = vendorType;
    }

    public int getVideoSource() {
        return videoSource;
    }

    public void setVideoSource(int videoSource) {
        this.videoSource = videoSource;
    }

    public int getAssistantId() {
        return assistantId;
    }

    public void setAssistantId(int assistantId) {
        this.assistantId = assistantId;
    }

    public boolean isStoped() {
        return isStoped;
    }

    public void setStoped(boolean stoped) {
        isStoped = stoped;
    }

    public boolean isEnd() {
        // Any millisecond past endTime counts as ended, so with endTime left at 0 this is true at
        // once.
        return System.currentTimeMillis() - endTime > 0 || isStoped;
    }

    /**
     * 直播类型取 mediaType 的低5位判断
     */
    public boolean isAudioLive() {
        // Higher bits are ignored: a mediaType of 37 masks to 37 & 31 = 5, so it is audio live,
        // and its bit 0 is set, so isAudio is true as well.
        return (mediaType & 0x1F) == 5;
    }

    public boolean isVideoLive() {
        return (mediaType & 0x1F) == 6;
    }

    /**
     * Both checks also need low bits equal to 15, so any other mediaType is neither.
     */
    public boolean isRealLive(){
        return videoSource == VideoSourceType.SCENE && (mediaType & 0x1F) == 15;
    }

    public boolean isScreenLive() {
        return videoSource == VideoSourceType.SCREEN && (mediaType & 0x1F) == 15;
    }

    /**
     * 是否可以进入课程
     */
    public static class EnterCheckResult {
        /**
         * A new instance describes an allowed entry with an empty message and no web view; each
         * field must be changed to report otherwise.
         */
        public boolean canEnter = true;//是否可进入课堂
        public String errorMsg = "";//失败原因
        public boolean enterWeb = false;//是否进入web版查看
    }
}
