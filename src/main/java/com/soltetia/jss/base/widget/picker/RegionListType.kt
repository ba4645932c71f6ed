/*
 * Gives Gson the generic List<Region> type for parsing the region list.
 */
package com.soltetia.jss.base.widget.picker

import com.google.gson.reflect.TypeToken
import wheelpicker.Region

class RegionListType : TypeToken<List<Region>>()
