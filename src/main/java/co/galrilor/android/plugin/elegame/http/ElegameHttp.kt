/*
 * Builds the request objects for each server action. Every builder sets the action name as tag,
 * reuses it as obj and as the "ac" parameter, fixes reqFlag at 31, and adds the action's own
 * parameters. The presenter then sends the request through a binder or through exec.
 */
package co.galrilor.android.plugin.elegame.http

import a.b.c.d.e.http.BXRequest

fun getTuiJianListReq(): BXRequest {
    return BXRequest().apply {
        // tag must be assigned first, because obj and the "ac" entry both read it inside this
        // apply block.
        tag = "GetWebGameHotList"
        obj = tag
        reqFlag = 31
        paramMap = hashMapOf<String, String>().apply {
            put("ac", tag)
        }
    }
}

/**
 * Each argument is sent unchanged under its own key: ("1", "20", "p", "2") yields pageid=1,
 * rows=20, tag=p, type=2.
 */
fun getRemenListReq(page: String, rows: String, platform: String, type: String): BXRequest {
    return BXRequest().apply {
        tag = "GetH5GameList"
        obj = tag
        reqFlag = 31
        paramMap = hashMapOf<String, String>().apply {
            put("ac", tag)
            put("tag", platform)
            put("pageid", page)
            put("rows", rows)
            put("type", type)
        }
    }
}

fun getSearchListReq(searchStr: String, platform: String): BXRequest {
    return BXRequest().apply {
        tag = "SearchGameList"
        obj = tag
        reqFlag = 31
        paramMap = hashMapOf<String, String>().apply {
            put("ac", tag)
            put("tag", platform)
            put("game_name", searchStr)
        }
    }
}

/**
 * platform is sent under "tag", the same key that the other requests use.
 */
fun getEleLoginReq(platform: String, gameid: String): BXRequest {
    // The tag "GetWebGameUrl" is also the one EleLoginPresenter.onDestory cancels by, so the two
    // strings must stay identical.
    return BXRequest().apply {
        tag = "GetWebGameUrl"
        obj = tag
        reqFlag = 31
        paramMap = hashMapOf<String, String>().apply {
            put("ac", tag)
            put("tag", platform)
            put("gameid", gameid)
        }
    }
}

fun reFreshMoneyReq(): BXRequest {
    return BXRequest().apply {
        tag = "flushPrice"
        obj = tag
        reqFlag = 31
        paramMap = hashMapOf<String, String>().apply {
            put("ac", tag)
            // click is always sent as the constant "1".
            put("click", "1")
        }
    }
}

fun reFcbFreshMoneyReq(pingTaiTag: String): BXRequest {
    return BXRequest().apply {
        tag = "ForceRunPrice"
        obj = tag
        reqFlag = 31
        paramMap = hashMapOf<String, String>().apply {
            put("ac", tag)
            put("tag", pingTaiTag)
        }
    }
}

fun reReturnLevelReq(): BXRequest {
    return BXRequest().apply {
        tag = "GetUserRebate"
        obj = tag
        reqFlag = 31
        paramMap = hashMapOf<String, String>().apply {
            put("ac", tag)
        }
    }
}

fun reGetMoneyReq(): BXRequest {
    return BXRequest().apply {
        tag = "GetRebatePrice"
        obj = tag
        reqFlag = 31
        paramMap = hashMapOf<String, String>().apply {
            put("ac", tag)
        }
    }
}
