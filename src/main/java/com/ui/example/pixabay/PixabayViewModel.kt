package com.ui.example.pixabay

import androidx.lifecycle.MutableLiveData

import com.base.BaseViewModel

class PixabayViewModel() : BaseViewModel() {
    public var _photoListLiveData = MutableLiveData<List<AmDataPixabay.PhotoItem>>()
    fun fetchPhotoList() {
        // Each call assigns a fresh LiveData, so observers of the earlier instance get nothing
        // from this request.
        _photoListLiveData = PixabayRepository.fetchPhotoList("car")
    }
}
