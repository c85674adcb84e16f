/*
 * Kotlin counterpart of LivePageBean's lesson schedule: a basepath and a list of LiveItem entries
 * whose properties are var, most of them nullable. Each item's status reuses
 * LivePageBean.LiveStatus. hasPermission is a private var behind a function, so other code can
 * read it but cannot set it.
 */
package com.tellenix.shell_basic.beankt

import androidx.annotation.Keep
import com.tellenix.shell_basic.bean.LivePageBean

/**
 * 一周的直播课表(新课表接口)
 */
@Keep
class LiveEntity {
    var basepath: String? = null
    var list: List<LiveItem>? = null

    @Keep
    class LiveItem {
        var id: Int = 0
        var title: String? = null
        var teacherName: String? = null
        var teacherImg: String? = null
        /** basepath + teacherImg */
        var teacherImgPath: String? = null
        var basepath: String? = null
        /** 直播间id */
        var address: String? = null
        /** 回放id，多个以逗号分隔 */
        var recordId: String? = null
        var startTime: Long = 0
        var endTime: Long = 0
        var liveStatus: LivePageBean.LiveStatus? = null
        private var hasPermission: Boolean = false

        fun hasPermission(): Boolean = hasPermission
    }
}
