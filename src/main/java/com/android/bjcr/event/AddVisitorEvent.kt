package com.android.bjcr.event

//邀请新来访
class AddVisitorEvent {
}
