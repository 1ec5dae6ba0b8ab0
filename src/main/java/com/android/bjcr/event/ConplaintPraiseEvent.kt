package com.android.bjcr.event

//投诉~表扬
class ConplaintPraiseEvent {
}
