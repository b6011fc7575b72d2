<?xml version="1.0"?>
<helpset>
  <title>Sample Help</title>
  <wintype default=true>
    <name>main</name>
    <height>500</height>
    <width>700</width>
    <x>10%</x>
    <y>10%</y>
    <title>Sample Help</title>
  </wintype>
  <maps>
    <homeid>intro</homeid>
    <mapref location="sample.map"/>
  </maps>
  <view>
    <name>contents</name>
    <label>Contents</label>
    <title>Sample Help</title>
    <type>oracle.help.navigator.tocNavigator.TOCNavigator</type>
    <data engine="oracle.help.engine.XMLTOCEngine">sample_toc.xml</data>
  </view>
  <view>
    <name>index</name>
    <label>Index</label>
    <title>Sample Help</title>
    <type>oracle.help.navigator.keywordNavigator.KeywordNavigator</type>
    <data engine="oracle.help.engine.XMLIndexEngine">sample_index.xml</data>
  </view>
  <view>
    <name>search</name>
    <label>Search</label>
    <title>Sample Help</title>
    <type>oracle.help.navigator.searchNavigator.SearchNavigator</type>
    <data engine="oracle.help.engine.SearchEngine">sample.idx</data>
  </view>
  <view>
    <name>education</name>
    <label>Education</label>
    <title>Sample Help</title>
    <type>oracle.help.demo.EducationNavigator</type>
    <data engine="oracle.help.demo.EducationEngine">education.xml</data>
  </view>
</helpset>
