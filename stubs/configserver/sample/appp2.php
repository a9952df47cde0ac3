version2.0
