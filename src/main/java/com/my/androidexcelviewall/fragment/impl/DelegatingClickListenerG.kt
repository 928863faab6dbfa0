/*
 * Same shape as DelegatingClickListenerF: implements ItemClickListener and declares nothing else.
 */
package com.my.androidexcelviewall.fragment.impl

import app.formula.ItemClickListener

class DelegatingClickListenerG : ItemClickListener
