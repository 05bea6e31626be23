package app.auth.model

import app.sources.SessionCredentials
import com.google.gson.annotations.SerializedName

/**
 * The server's answer to a code request (Api.sendCode): the verified session, under "data".
 */
class CodeResponse(@SerializedName("data") val session: SessionCredentials)
