package com.priratix.login

import stubs.server.StubServer
import stubs.server.Tunnel

/**
 * The stand-in server for this JVM: the sign-in service's host names reach its TLS listener through
 * the tunnel (a proxy for https), and its certificate is the one trusted. Each start takes the
 * port of the first, so the server list that the app keeps from an earlier test still reaches it.
 */
object StandIn {
    private var httpPort = 0

    private val properties = listOf("https.proxyHost", "https.proxyPort", "javax.net.ssl.trustStore",
        "javax.net.ssl.trustStorePassword", "javax.net.ssl.trustStoreType")

    fun start() {
        StubServer.start(httpPort, 0, null)
        httpPort = StubServer.httpPort()
        val values = listOf("127.0.0.1", Tunnel.start(StubServer.httpsPort()).toString(),
            StubServer.trustStore().toString(), "changeit", "PKCS12")
        properties.zip(values).forEach { (key, value) -> System.setProperty(key, value) }
    }

    fun stop() {
        Tunnel.stop()
        StubServer.stop()
        properties.forEach { System.clearProperty(it) }
    }
}
