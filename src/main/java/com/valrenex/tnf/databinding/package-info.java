/**
 * Hand-written in the shape of what the data binding compiler generates (no compiler runs in this
 * build): an abstract XBinding with fields for the views code reads, where code uses that type,
 * and an XBindingImpl per layout in DataBinderMapperImpl. BaseBinding holds the shared no-ops.
 */
package com.valrenex.tnf.databinding;
