package com.briretix.student.lib.api.bak

import android.content.Context
import com.briretix.student.lib.R
import com.briretix.student.lib.model.ScoreRecordEntity

object ScoreRecordEntityUtil {
    /**
     * The name of the record's source, from the key of the rule that gave it.
     */
    fun getScoreSource(context: Context, entity: ScoreRecordEntity): String = context.getString(
        when (entity.ruleKey) {
            "101" -> R.string.submit_homework
            "102" -> R.string.tutor_ask
            "103" -> R.string.watch_course
            "104" -> R.string.evaluate_reply
            "105" -> R.string.join_live
            "7" -> R.string.buy_course
            else -> R.string.other_source
        }
    )
}
