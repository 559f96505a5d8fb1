package com.obraria.hiddenobject.utility;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;

/**
 * Reads the stages file: each &lt;stage image="..."&gt; becomes one DifferencesInfo, and each
 * &lt;spot x="" y="" r=""/&gt; inside it one of its spots.
 */
public class DifferencesXMLHandler extends DefaultHandler {
	private final ArrayList<DifferencesInfo> mDiffList = new ArrayList<DifferencesInfo>();

	public ArrayList<DifferencesInfo> getDiffList() {
		return mDiffList;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		if (qName.equals("stage")) {
			// A stage without an image attribute gets a null image.
			mDiffList.add(new DifferencesInfo(attributes.getValue("image")));
		} else if (qName.equals("spot")) {
			// A spot belongs to the latest stage read, and a spot before any stage throws. A
			// missing or non-numeric x, y or r throws NumberFormatException and stops the parse.
			mDiffList.get(mDiffList.size() - 1).spots.add(new DifferencesInfo.Spot(
					Integer.parseInt(attributes.getValue("x")),
					Integer.parseInt(attributes.getValue("y")),
					Integer.parseInt(attributes.getValue("r"))));
		}
	}
}
