/*
 * Forwards language, theme and font-scale calls to the local data source and builds the log upload
 * from both sources. uploadLog reads each .txt log file, prefixes its name and posts it with the
 * stored POS id. It deletes each file the server accepts and reports the outcome through
 * UploadLogState.
 */
package com.priratix.settings.commonsettings

import com.priratix.commonbusiness.LanguageData
import com.priratix.commonlib.base.repository.BaseRepositoryBoth
import com.priratix.commonlib.http.Results
import com.priratix.settings.R
import java.io.FileInputStream

class CommonSettingsRepository(
                               remoteDataSource: CommonSettingsRemoteDataSource,
                               localDataSource: CommonSettingsLocalDataSource
): BaseRepositoryBoth<CommonSettingsRemoteDataSource, CommonSettingsLocalDataSource>(remoteDataSource,localDataSource){

    suspend fun saveLanguage(languageData: LanguageData) = localDataSource.saveLanguage(languageData)

    suspend fun getLanguage() = localDataSource.getLanguage()

    suspend fun getThemeMode() = localDataSource.getThemeMode()

    suspend fun saveThemeMode(themeMode: Int) = localDataSource.saveThemeMode(themeMode)

    suspend fun getFontScale() = localDataSource.getFontScale()

    suspend fun uploadLog(): UploadLogState {
        val files = localDataSource.getLogFiles()
        // Having no log files counts as a successful upload.
        if(files.isEmpty()) return UploadLogState(true, localDataSource.getString(R.string.commonsettings_success))
        val errorList = mutableListOf<String>()
        // Read once and reused for every file.
        val posId = localDataSource.getPosId()

        files.forEach { file ->
            val buffer = ByteArray(file.length().toInt())
            val fin = FileInputStream(file)
            var content = ""
            try {
                fin.read(buffer)
                // The text sent is the file name, two newlines, then the file contents.
                content = file.name + "\n\n" + String(buffer)
            } catch (ex: Exception) {
            } finally {
                fin.close()
            }

            // content stays empty when reading threw, so that file is neither uploaded, deleted
            // nor reported.
            if(content.isNotEmpty()){
                val results = remoteDataSource.uploadLog(posId, content)
                if (results is Results.Success){
                    // Only accepted files are deleted, so failed ones are listed again on the next
                    // upload.
                    file.delete()
                } else if (results is Results.Failure){
                    // Results that are neither Success nor Failure leave the file in place without
                    // an error entry.
                    errorList.add("[${results.code}]${results.desc}")
                }
            }
        }
        // With several failures only the last message is returned; e.g. errors [500]a then [401]b
        // give UploadLogState(false, "[401]b").
        return if (errorList.isEmpty()) UploadLogState(true, localDataSource.getString(R.string.commonsettings_success))
            else UploadLogState(false, errorList.last())
    }
}
