package stubs.server

import com.google.gson.JsonObject

/** The log uploads that the stand-in sign-in service has kept (its state is package-private). */
object UploadedLogs {
    fun all(): List<JsonObject> = StubServer.state().logs
}
