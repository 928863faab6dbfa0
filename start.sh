#!/bin/sh
# Starts the app: the stand-in servers on 127.0.0.1, the manifest's launcher activity under
# Robolectric; prints the texts on the screen and writes target/screen.png (stubs/servers/appstart).
# Extra arguments go to Maven, e.g. ./start.sh -Dstart.click=同意
exec mvn -q -o test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false -Dsurefire.useFile=false "$@"
