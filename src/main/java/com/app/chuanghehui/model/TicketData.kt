/*
 * Wraps one optional Pay value in a Java-serializable data class.
 */
package com.app.chuanghehui.model

/**
 * Omitting pay leaves it null.
 */
data class TicketData(
    val pay: Pay? = null
) : java.io.Serializable
