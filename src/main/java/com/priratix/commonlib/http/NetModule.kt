/*
 * Builds one OkHttpClient with 30-second connect, read and write timeouts, a logging interceptor,
 * and TLS set up with PlatformTrustManager. provideNetStore then wraps such a client, together
 * with the Application, in a NetStore, so the client is built first and passed in.
 */
package com.priratix.commonlib.http

import android.app.Application

import java.security.SecureRandom
import java.util.concurrent.TimeUnit

import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

object NetModule {

    private const val TIMEOUT_SECONDS = 30L

    fun provideOkHttpClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        val loggingInterceptor = HttpLoggingInterceptor()
        // Level NONE keeps the interceptor in the chain but logs nothing; raise the level to see
        // traffic.
        loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
        builder.addInterceptor(loggingInterceptor)
        // If the TLS setup throws, the stack trace is printed and the builder keeps OkHttp's
        // default socket factory.
        try {
            val sslContext = SSLContext.getInstance("TLS")
            val trustManager = PlatformTrustManager()
            // Null key managers mean no client certificate is presented.
            sslContext.init(null, arrayOf<TrustManager>(trustManager), SecureRandom())
            val factory = sslContext.socketFactory
            // The same trust manager is passed to OkHttp as well as to the SSLContext, so both use
            // one source of trust decisions.
            builder.sslSocketFactory(factory, trustManager)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return builder.build()
    }

    /**
     * Creates a new NetStore on every call.
     */
    fun provideNetStore(okHttpClient: OkHttpClient, app: Application): NetStore {
        return NetStore(okHttpClient, app)
    }
}
