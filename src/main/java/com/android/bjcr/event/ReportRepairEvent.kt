package com.android.bjcr.event

//报修
class ReportRepairEvent {
}
