/*
 * Response type that passes ReturnResult as the type argument of BaseResult.
 */
package co.galrilor.android.plugin.elegame.bean

import a.b.c.d.e.http.bean.BaseResult

class ReturnLevelInfo : BaseResult<ReturnResult>()
