/*
 * Builds analytics events for share, copy, guide, payment and order actions and sends each to
 * EventTracker.logUmengEvent, using the application context from MyApp.instance(). Each method
 * turns a model object into a flat map with string keys and pairs it with a fixed event name. Most
 * methods return without logging when their model argument is null. reportPosterShare instead logs
 * with empty fallbacks, and the two open-course methods log only for the event types listed in
 * their when branches. Share events come in pairs: a click event, and a platform event that adds
 * event_result while filling the same category keys. No state is kept between calls.
 */
package com.app.chuanghehui.Tools

import com.app.chuanghehui.MyApp
import com.app.chuanghehui.model.ItemData
import com.app.chuanghehui.model.PublicCourseDetailBeanSmall
import com.app.chuanghehui.model.VLogVideoItemBean

object EventTracker2 {

    /**
     * Logs a project-course share click. event_id is the item id as text. event_ext is the title
     * rendered through a string template, so a null title is sent as the text null rather than as
     * an empty value.
     */
    fun reportProjectCourseShare(event_type: String, itemData: ItemData?) {
        if (itemData == null) {
            return
        }
        EventTracker.logUmengEvent(MyApp.instance().applicationContext, "projectCourseShareClick", mapOf(
                "event_type" to event_type,
                "event_id" to itemData.id.toString(),
                "event_ext" to "${itemData.title}",
                "oneclass_id" to itemData.oneclass_id,
                "oneclass_name" to itemData.oneclass_name,
                "twoclass_id" to itemData.twoclass_id,
                "twoclass_name" to itemData.twoclass_name
            ))
    }

    /**
     * Sends the same payload as reportProjectCourseShare plus event_result, under the platform
     * event name. The category ids and names are passed through from ItemData unchanged.
     */
    fun reportProjectCoursePlatformShare(
        event_type: String,
        event_result: String,
        itemData: ItemData?
    ) {
        if (itemData == null) {
            return
        }
        EventTracker.logUmengEvent(MyApp.instance().applicationContext, "projectCourseSharePlatformClick", mapOf(
                "event_type" to event_type,
                "event_result" to event_result,
                "event_id" to itemData.id.toString(),
                "event_ext" to "${itemData.title}",
                "oneclass_id" to itemData.oneclass_id,
                "oneclass_name" to itemData.oneclass_name,
                "twoclass_id" to itemData.twoclass_id,
                "twoclass_name" to itemData.twoclass_name
            ))
    }

    /**
     * Logs a live-course share click. The four category keys are sent as empty strings, so the map
     * has the same key set as the project-course events.
     */
    fun reportLiveCourseShare(event_type: String, itemData: ItemData?) {
        if (itemData == null) {
            return
        }
        EventTracker.logUmengEvent(MyApp.instance().applicationContext, "liveCourseShareClick", mapOf(
                "event_type" to event_type,
                "event_id" to itemData.id.toString(),
                "event_ext" to "${itemData.title}",
                "oneclass_id" to "",
                "oneclass_name" to "",
                "twoclass_id" to "",
                "twoclass_name" to ""
            ))
    }

    /**
     * Platform counterpart of reportLiveCourseShare: it adds event_result and keeps the category
     * keys empty.
     */
    fun reportLiveCoursePlatformShare(
        event_type: String,
        event_result: String,
        itemData: ItemData?
    ) {
        if (itemData == null) {
            return
        }
        EventTracker.logUmengEvent(MyApp.instance().applicationContext, "liveCourseSharePlatformClick", mapOf(
                "event_type" to event_type,
                "event_result" to event_result,
                "event_id" to itemData.id.toString(),
                "event_ext" to "${itemData.title}",
                "oneclass_id" to "",
                "oneclass_name" to "",
                "twoclass_id" to "",
                "twoclass_name" to ""
            ))
    }

    /**
     * Logs an open-course share click and chooses the payload by event_type. title, itemData and
     * type have defaults, so callers can leave out whatever the chosen branch does not read.
     */
    fun reportOpenCourseShare(
        event_type: String,
        title: String? = "",
        itemData: PublicCourseDetailBeanSmall? = null,
        type: String? = ""
    ) {
        // Only the five listed event_type values log anything. Any other value falls through the
        // when, and the call does nothing.
        when (event_type) {
            "课程海报", "课程知识点", "课程金句" -> {
                // The first three types read the course's categories, so they need itemData and
                // are skipped without it.
                if (itemData == null) {
                    return
                }
                // Categories map by position: index 0 fills the oneclass keys and index 1 fills
                // the twoclass keys. For example, a one-element list sends its id and name as
                // oneclass and leaves twoclass empty. An empty or null list leaves all four keys
                // empty.
                EventTracker.logUmengEvent(MyApp.instance().applicationContext, "openCourseShareClick", mapOf(
                        "event_type" to event_type,
                        // reports whether the given id is empty
                        "event_id" to (title == ""),
                        "event_ext" to "${itemData.title}",
                        "oneclass_id" to if (itemData.categorys.isNullOrEmpty()) "" else "${itemData.categorys[0].id}",
                        "oneclass_name" to if (itemData.categorys.isNullOrEmpty()) "" else itemData.categorys[0].name,
                        "twoclass_id" to if (itemData.categorys.isNullOrEmpty() || itemData.categorys.size == 1) "" else "${itemData.categorys[1].id}",
                        "twoclass_name" to if (itemData.categorys.isNullOrEmpty() || itemData.categorys.size == 1) "" else itemData.categorys[1].name
                    ))
            }
            "简章", "邀请海报" -> {
                // The last two types carry no course. event_id and the category keys are empty,
                // and event_ext holds type, with null sent as an empty string.
                EventTracker.logUmengEvent(MyApp.instance().applicationContext, "openCourseShareClick", mapOf(
                        "event_type" to event_type,
                        "event_id" to "",
                        "event_ext" to (type ?: ""),
                        "oneclass_id" to "",
                        "oneclass_name" to "",
                        "twoclass_id" to "",
                        "twoclass_name" to ""
                    ))
            }
        }
    }

    /**
     * Platform counterpart of reportOpenCourseShare: it follows the same branch rules and adds
     * event_result to both payloads.
     */
    fun reportOpenCoursePlatformShare(
        event_type: String,
        event_result: String,
        title: String? = "",
        itemData: PublicCourseDetailBeanSmall? = null,
        type: String? = ""
    ) {
        when (event_type) {
            "课程海报", "课程知识点", "课程金句" -> {
                if (itemData == null) {
                    return
                }
                EventTracker.logUmengEvent(MyApp.instance().applicationContext, "openCourseSharePlatformClick", mapOf(
                        "event_type" to event_type,
                        "event_result" to event_result,
                        // reports whether the given id is empty
                        "event_id" to (title == ""),
                        "event_ext" to "${itemData.title}",
                        "oneclass_id" to if (itemData.categorys.isNullOrEmpty()) "" else "${itemData.categorys[0].id}",
                        "oneclass_name" to if (itemData.categorys.isNullOrEmpty()) "" else itemData.categorys[0].name,
                        "twoclass_id" to if (itemData.categorys.isNullOrEmpty() || itemData.categorys.size == 1) "" else "${itemData.categorys[1].id}",
                        "twoclass_name" to if (itemData.categorys.isNullOrEmpty() || itemData.categorys.size == 1) "" else itemData.categorys[1].name
                    ))
            }
            "简章", "邀请海报" -> {
                EventTracker.logUmengEvent(MyApp.instance().applicationContext, "openCourseSharePlatformClick", mapOf(
                        "event_type" to event_type,
                        "event_result" to event_result,
                        "event_id" to "",
                        "event_ext" to (type ?: ""),
                        "oneclass_id" to "",
                        "oneclass_name" to "",
                        "twoclass_id" to "",
                        "twoclass_name" to ""
                    ))
            }
        }
    }

    /**
     * Logs a knowledge-point share click. event_id is pkid and oneclass_id is type_id, both as
     * text. The category name comes from the caller's type_name, and the twoclass keys stay empty.
     */
    fun reportKnowledgePointShare(
        event_type: String,
        itemData: VLogVideoItemBean.Data? = null,
        type_name: String = ""
    ) {
        if (itemData == null) {
            return
        }
        EventTracker.logUmengEvent(MyApp.instance().applicationContext, "knowledgePointsShareClick", mapOf(
                "event_type" to event_type,
                "event_id" to "${itemData.pkid}",
                "event_ext" to "${itemData.title}",
                "oneclass_id" to "${itemData.type_id}",
                "oneclass_name" to type_name,
                "twoclass_id" to "",
                "twoclass_name" to ""
            ))
    }

    /**
     * Platform counterpart of reportKnowledgePointShare. Unlike it, itemData and type_name have no
     * defaults and must be passed.
     */
    fun reportKnowledgePointPlatformShare(
        event_type: String,
        event_result: String,
        itemData: VLogVideoItemBean.Data?,
        type_name: String
    ) {
        if (itemData == null) {
            return
        }
        EventTracker.logUmengEvent(MyApp.instance().applicationContext, "knowledgePointsSharePlaformClick", mapOf(
                "event_type" to event_type,
                "event_result" to event_result,
                "event_id" to "${itemData.pkid}",
                "event_ext" to "${itemData.title}",
                "oneclass_id" to "${itemData.type_id}",
                "oneclass_name" to type_name,
                "twoclass_id" to "",
                "twoclass_name" to ""
            ))
    }

    /**
     * Logs a copy-WeChat-ID click with only three keys. event_id and event_ext are the raw
     * ItemData values, not converted to text as in the share events.
     */
    fun reportCopyWeChatIdClick(
        shareType: String?,
        itemData: ItemData?
    ) {
        if (itemData == null) {
            return
        }
        // shareType must be non-null: the !! throws NullPointerException while the map is built,
        // before anything is logged.
        EventTracker.logUmengEvent(MyApp.instance().applicationContext, "copyWeChatIDButtonClick", mapOf(
                "event_type" to shareType!!,
                "event_id" to itemData.id,
                "event_ext" to itemData.title
            ))
    }

    /**
     * Sends the same three-key payload as reportCopyWeChatIdClick under the course-guide event
     * name, with the same non-null requirement on shareType.
     */
    fun reportCourseGuideButtonClick(
        shareType: String?,
        itemData: ItemData?
    ) {
        if (itemData == null) {
            return
        }
        EventTracker.logUmengEvent(MyApp.instance().applicationContext, "CourseGuideButtonClick", mapOf(
                "event_type" to shareType!!,
                "event_id" to itemData.id,
                "event_ext" to itemData.title
            ))
    }

    /**
     * Logs a payment-result page view with the same three-key payload. A null shareType throws
     * instead of returning.
     */
    fun reportPaymentResult(
        shareType: String?,
        itemData: ItemData?
    ) {
        if (itemData == null) {
            return
        }
        EventTracker.logUmengEvent(MyApp.instance().applicationContext, "PaymentResultPageView", mapOf(
                "event_type" to shareType!!,
                "event_id" to itemData.id,
                "event_ext" to itemData.title
            ))
    }

    /**
     * Logs an order-confirmation page view, adding the item's is_group to its id and title.
     */
    fun reportOrderConfirmationView(
        event_type: String,
        itemData: ItemData?
    ) {
        if (itemData == null) {
            return
        }
        EventTracker.logUmengEvent(MyApp.instance().applicationContext, "orderConfirmationPageView", mapOf(
                "event_type" to event_type,
                "event_id" to itemData.id,
                "event_ext" to itemData.title,
                "is_group" to itemData.is_group
            ))
    }

    /**
     * Logs a pay-button click built entirely from the item. oneclass_name is sent as event_type
     * and twoclass_name as event_result, so those two item fields decide what the event reports as
     * type and result.
     */
    fun reportPayButtonClick(
        itemData: ItemData?
    ) {
        if (itemData == null) {
            return
        }
        EventTracker.logUmengEvent(MyApp.instance().applicationContext, "payButtonClick", mapOf(
                "event_type" to itemData.oneclass_name,
                "event_id" to itemData.id,
                "event_ext" to itemData.title,
                "is_group" to itemData.is_group,
                "event_result" to itemData.twoclass_name
            ))
    }

    /**
     * Logs a poster share, and logs it even when itemData is null.
     */
    fun reportPosterShare(
        event_type: String,
        itemData: ItemData?,
        event_ext: String?,
        event_result: String
    ) {
        // event_ext uses the explicit event_ext first, then the item title, then an empty string.
        // For example, a null event_ext with a title set sends the title, and both null sends an
        // empty string. event_id falls back to an empty string.
        EventTracker.logUmengEvent(MyApp.instance().applicationContext, "posterShareClick", mapOf(
                "event_type" to event_type,
                "event_id" to (itemData?.id ?: ""),
                "event_ext" to (event_ext ?: itemData?.title ?: ""),
                "event_result" to event_result
            ))
    }
}
