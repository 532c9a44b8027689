/*
 * Carries one text review verdict, with checkPass reducing its numeric action code to a pass or
 * fail.
 */
package com.talrotix.gpark.data.model.im

data class ReviewTextRiskResult(
    /** 处理建议，取值：0-正常,1-可疑，2-拦截 */
    val action: Int,
    /** 审核任务id，用于风控审核结果查询 */
    val taskId: String?,
    /** 触发的风险关键字 */
    val hits: List<String>?
) {
    companion object {
        /**
         * 正常
         */
        const val ACTION_PASS: Int = 0

        /**
         * 可疑
         */
        const val ACTION_SUSPICIOUS: Int = 1

        /**
         * 拦截
         */
        const val ACTION_INTERCEPT: Int = 2
    }

    /**
     * True only for 0, so suspicious (1), intercept (2) and unknown codes all fail.
     */
    fun checkPass(): Boolean {
        return action == ACTION_PASS
    }
}
