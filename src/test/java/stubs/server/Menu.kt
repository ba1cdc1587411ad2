package stubs.server

/** The stand-in server's menu, changed as the store's back office would (its state is package-private). */
object Menu {
    fun offSale(productId: Long) = StubServer.state().products.first { it["id"].asLong == productId }.addProperty("saleable", false)
}
