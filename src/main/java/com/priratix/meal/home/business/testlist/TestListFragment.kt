/*
 * Shows customers in a paged list whose rows show name, phone, email and balance. For each page,
 * the paging source builds a URL from the stored host plus page, limit and keyword. It adds
 * language, store and token headers and runs a blocking OkHttp call through the injected netStore.
 * The JSON body is parsed with Gson into a BaseResponse and mapped to a Results value. Thrown
 * exceptions are routed through Errors.parseException. The first search, with an empty keyword,
 * starts when the fragment first becomes visible.
 */
package com.priratix.meal.home.business.testlist

import android.accounts.NetworkErrorException
import android.view.View
import androidx.paging.PagingSource
import androidx.recyclerview.widget.DiffUtil
import com.google.gson.reflect.TypeToken
import com.priratix.commonbusiness.list.CommonListFragment
import com.priratix.commonbusiness.list.pagingsource.CommonRemotePagingSource
import com.priratix.commonlib.R
import com.priratix.commonlib.base.BaseApplication
import com.priratix.commonlib.ext.GsonExt
import com.priratix.commonlib.ext.PreferencesKeys
import com.priratix.commonlib.ext.getFromDataStore
import com.priratix.commonlib.http.BaseListPage
import com.priratix.commonlib.http.BaseResponse
import com.priratix.commonlib.http.NetStore
import com.priratix.commonlib.http.Results
import com.priratix.commonlib.http.error.Errors
import com.priratix.commonlib.http.error.ResponseEmptyException
import com.priratix.databaselib.data.CustomerData
import com.priratix.meal.databinding.MealItemCustomerListBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.delay
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Request
import org.json.JSONException

@AndroidEntryPoint
class TestListFragment : Hilt_TestListFragment<CustomerData, MealItemCustomerListBinding>(
    MealItemCustomerListBinding::inflate
) {

    /**
     * Supplies the application context, DataStore values and OkHttp client to each page request,
     * so it must be injected before paging starts.
     */
    @Inject
    lateinit var netStore: NetStore

    override fun getDiffCallBack(): DiffUtil.ItemCallback<CustomerData> = CustomerData.diffCallBack

    override fun onBindHolder(holder: MealItemCustomerListBinding, data: CustomerData, position: Int) {
        holder.tvCustomerName.text = data.name
        holder.tvCustomerPhone.text = data.phone

        //邮箱设置
        val email: String =
            data.email
        holder.tvCustomerEmail.text = email
        // An empty email hides the row instead of leaving a blank line.
        holder.tvCustomerEmail.visibility =
            if (data.email.length > 0) View.VISIBLE else View.GONE

        //余额
        holder.tvCustomerMoney.text = data.balanceFormat
    }

    /**
     * The keyword is captured by the returned source, so a different keyword needs a new source.
     */
    override fun getPagingSource(keyword: String): PagingSource<Int, CustomerData> {
        return object : CommonRemotePagingSource<CustomerData>() {
            override suspend fun request(
                page: Int, limit: Int
            ): Results<BaseResponse<BaseListPage<CustomerData>>> {
                val urlParams = hashMapOf<String, String>()
                urlParams["page"] = page.toString()
                urlParams["limit"] = limit.toString()
                urlParams["sw"] = keyword

                val urlPath = "/api/pos/customers"
                val store = netStore
                // At 0 the padding delay below is skipped.
                val minDuration = 0

                // relative paths are resolved against the stored host
                var url = if (urlPath.startsWith("http")) {
                    urlPath
                } else {
                    // The host defaults to an empty string, which leaves only the path.
                    store.app.getFromDataStore(PreferencesKeys.KEY_HOST, "") + urlPath
                }
                // Parameters are added, URL-encoded, only when the string parses as an HTTP URL;
                // for example, page 2, limit 20 and an empty keyword yield page=2, limit=20 and
                // sw= in some order. Otherwise the URL stays as it was.
                url = url.toHttpUrlOrNull()?.newBuilder()?.let { urlBuilder ->
                    urlParams.forEach { (key, value) -> urlBuilder.addQueryParameter(key, value) }
                    urlBuilder.build().toString()
                } ?: url

                val request = Request.Builder()
                    .url(url)
                    .addHeader("X-Language", BaseApplication.LANGUAGE.toString())
                    .addHeader(
                        "X-Store-Id",
                        store.app.getFromDataStore(PreferencesKeys.KEY_STORE_ID, 0L).toString()
                    )
                    .addHeader(
                        "X-Auth-Token",
                        store.app.getFromDataStore(PreferencesKeys.KEY_ACCESS_TOKEN, "")
                    )
                    .build()

                // execute blocks the calling thread until the server answers; any exception thrown
                // here, including the one for a non-2xx status, leaves request as the value from
                // Errors.parseException.
                val response = try {
                    val startTime = System.currentTimeMillis()
                    val response = store.okHttpClient.newCall(request).execute()
                    if (!response.isSuccessful) {
                        // Closing before throwing releases the unread body and its connection.
                        response.close()
                        throw NetworkErrorException(store.app.getString(R.string.commonlib_net_err_connect))
                    }
                    // keep the request from finishing faster than minDuration
                    if (minDuration > 0) {
                        val elapsed = System.currentTimeMillis() - startTime
                        if (elapsed < minDuration) {
                            delay(minDuration - elapsed)
                        }
                    }
                    response
                } catch (e: Exception) {
                    return Errors.parseException(e)
                }

                return try {
                    // A missing body counts as empty and ends as ResponseEmptyException.
                    val json = response.body?.string() ?: ""
                    if (json.isEmpty()) {
                        throw ResponseEmptyException(store.app.getString(R.string.commonlib_data_empty))
                    }
                    // The TypeToken keeps the nested generic types that Gson would otherwise lose;
                    // a null parse result becomes a JSONException.
                    val result: BaseResponse<BaseListPage<CustomerData>> = GsonExt.INSTANCE.fromJson(
                        json,
                        object : TypeToken<BaseResponse<BaseListPage<CustomerData>>>() {}.type
                    ) ?: throw JSONException("json parse failed !")
                    // 405 is treated as success as well
                    if (result.error.code != 0 && result.error.code != 405) {
                        Results.Failure(result.error.code, result.error.message ?: "empty msg!")
                    } else {
                        Results.success(result)
                    }
                } catch (e: Exception) {
                    Errors.parseException(e)
                }
            }
        }
    }

    override fun onFirstVisible() {
        // An empty keyword runs the first load.
        onSearch("")
    }
}
