/*
 * Shows a swipeable banner of image strings, starting at a chosen index, from values passed in as
 * a JSON bundle. initBundle reads the start position and a Gson-encoded list of strings into
 * fields. setView copies that list into the banner's adapter, attaches a circle indicator and
 * jumps to the position. setView builds nothing unless imageListTemp was filled before it runs.
 */
package com.android.bjcr.activity

import android.os.Bundle

import com.android.bjcr.R
import com.android.bjcr.adapter.AdImageAdapter
import com.android.bjcr.adapter.ImagePreviewAdapter
import com.android.bjcr.base.BaseActivity
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator

import org.json.JSONException
import org.json.JSONObject

class ImagePreviewActivity : BaseActivity() {
    private val imageList = ArrayList<String>()
    var imageListTemp : ArrayList<String>? = null
    var position = 0
    var adImageAdapter : AdImageAdapter?= null

    companion object{
        /**
         * These keys name the list and position entries that initBundle reads from the bundle
         * JSON.
         */
        val IMAGE_LIST_STR: String = "IMAGE_LIST_STR"
        val IMAGE_LIST_POS: String = "IMAGE_LIST_POS"
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_image_preview_string)
        setView()
    }

    override fun initBundle(jsonObject: JSONObject) {
        position = jsonObject.getInt(IMAGE_LIST_POS)
        val theType = object : TypeToken<ArrayList<String>>(){}.type
        try {
            // A malformed list string is caught below and leaves imageListTemp null, so setView
            // then shows nothing.
            imageListTemp = Gson().fromJson(jsonObject.getString(IMAGE_LIST_STR), theType)
        } catch (e : JsonSyntaxException){
            e.printStackTrace()
        } catch (e : JSONException){
            e.printStackTrace()
        }
    }
    fun setView() {
        imageListTemp?.let {
            imageList.addAll(it)
            adImageAdapter = ImagePreviewAdapter(this, imageList)
            findViewById<Banner<String, AdImageAdapter>>(R.id.banner_previews).setAdapter(adImageAdapter)
            findViewById<Banner<String, AdImageAdapter>>(R.id.banner_previews).setIndicator(CircleIndicator(this))
            findViewById<Banner<String, AdImageAdapter>>(R.id.banner_previews).start()
            // The indicator is moved to the start page first, then the banner jumps there without
            // smooth scrolling.
            findViewById<Banner<String, AdImageAdapter>>(R.id.banner_previews).getIndicator().onPageSelected(position)
            findViewById<Banner<String, AdImageAdapter>>(R.id.banner_previews).setCurrentItem(position,false)
        }
    }
}
