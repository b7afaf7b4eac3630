/*
 * A SAX handler that builds a province, city and district tree from XML. startElement makes a new
 * model for each of those three element names, and endElement adds it to the model one level up.
 * Districts must therefore nest inside cities and cities inside provinces. Finished provinces
 * collect in the list from getDataList.
 */
package ahd.com.aqb.view;

import ahd.com.aqb.domian.CityModel;
import ahd.com.aqb.domian.DistrictModel;
import ahd.com.aqb.domian.ProvinceModel;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XmlParserHandler extends DefaultHandler {

	/** 存储所有的解析对象 */
	private List<ProvinceModel> provinces = new ArrayList<ProvinceModel>();

	/**
	 * Returns the live list, which grows as each province closes, so it is complete only after
	 * parsing ends.
	 */
	public List<ProvinceModel> getDataList() {
		return provinces;
	}

	@Override
	public void startDocument() throws SAXException {
	}

	/**
	 * Hold the most recently opened element at each level; a closing district or city is added to
	 * whichever city or province was started last.
	 */
	ProvinceModel currentProvince = new ProvinceModel();
	CityModel currentCity = new CityModel();
	DistrictModel currentDistrict = new DistrictModel();

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {

		if (qName.equals("province")) {
			this.currentProvince = new ProvinceModel();
			// Takes the name from the first attribute by position, not by attribute name, so
			// attribute order in the XML matters.
			currentProvince.setName(attributes.getValue(0));
			currentProvince.setCityList(new ArrayList<CityModel>());
		} else if (qName.equals("city")) {
			this.currentCity = new CityModel();
			currentCity.setName(attributes.getValue(0));
			currentCity.setDistrictList(new ArrayList<DistrictModel>());

		} else if (qName.equals("district")) {
			this.currentDistrict = new DistrictModel();
			currentDistrict.setName(attributes.getValue(0));
			// The second attribute is read as the zipcode; a district with only one attribute gets
			// null, since SAX returns null for an index out of range.
			currentDistrict.setZipcode(attributes.getValue(1));
		}

	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		// Elements with any other name are ignored on both start and end.
		if (qName.equals("district")) {
			currentCity.getDistrictList().add(currentDistrict);
		} else if (qName.equals("city") ) {
			currentProvince.getCityList().add(currentCity);
		} else if (qName.equals("province")) {
			// A province joins the result only at its end tag, so one left unclosed is never
			// added.
			this.provinces.add(currentProvince);
		}
	}

	/** 获取节点中的内容，会多次调用 */
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {

	}

}
