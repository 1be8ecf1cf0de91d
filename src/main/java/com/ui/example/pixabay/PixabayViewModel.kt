package com.ui.example.pixabay

import androidx.lifecycle.MediatorLiveData

import com.base.BaseViewModel

class PixabayViewModel() : BaseViewModel() {
    public var _photoListLiveData = MediatorLiveData<List<AmDataPixabay.PhotoItem>>()
    fun fetchPhotoList() {
        // Each request's answer is passed on to the one LiveData that observers hold.
        val fetched = PixabayRepository.fetchPhotoList("car")
        _photoListLiveData.addSource(fetched) { _photoListLiveData.value = it }
    }
}
