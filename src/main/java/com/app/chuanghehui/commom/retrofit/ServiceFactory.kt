package com.app.chuanghehui.commom.retrofit

import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.config.AppConfig
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * 创建接口服务：四个客户端分别对应 AppConfig 里的四个接口地址
 */
object ServiceFactory {

    private val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .addInterceptor(TokenInterceptor())
            .build()
    }

    /** 登录后的请求带上 Authorization: access_token */
    private class TokenInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val token = UserController.getUserInfo().accessToken
            val request = if (token.isEmpty()) chain.request()
            else chain.request().newBuilder().header("Authorization", token).build()
            return chain.proceed(request)
        }
    }

    private fun <T> create(baseUrl: String, clazz: Class<T>): T {
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(clazz)
    }

    fun <T> createRetrofitService(clazz: Class<T>): T = create(AppConfig.BASE_URL, clazz)

    fun <T> createRetrofitServiceSmall(clazz: Class<T>): T = create(AppConfig.SMALL_URL, clazz)

    fun <T> createRetrofitServiceSmallActivity(clazz: Class<T>): T = create(AppConfig.SMALL_ACTIVITY_URL, clazz)

    fun <T> createRetrofitServiceBusiness(clazz: Class<T>): T = create(AppConfig.BUSINESS_URL, clazz)
}
