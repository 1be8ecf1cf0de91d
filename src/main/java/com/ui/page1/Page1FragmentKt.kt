package com.ui.page1
