package com.welretra.wuhan.jade.interfaces;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll listener base for lists; subclasses override the callbacks they need.
 */
public abstract class OnRecyclerViewScrollListener extends RecyclerView.OnScrollListener {
}
