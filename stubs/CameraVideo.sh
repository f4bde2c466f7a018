#!/bin/sh
# Stand-in for the Pi's video script (/home/pi/CameraVideo.sh, which records with the camera):
# writes the video file $1 as a plain stand-in recording of $2 ms. Used by the README's run and
# test commands through -Dtalnolix.videoscript; never on a Pi.
printf 'TalnoLix stand-in video, %s ms, options %s\n' "$2" "$3" > "$1"
