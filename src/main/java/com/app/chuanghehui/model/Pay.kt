/*
 * Serializable value holder for one optional credential, null when omitted.
 */
package com.app.chuanghehui.model

/**
 * Equality, hashing and copy depend only on credential.
 */
data class Pay(val credential: PayInsideBean? = null) : java.io.Serializable
